/*
 * Lets the user pick one customer from the locally stored customer list and hands that customer's
 * name and code back to the calling screen. onCreate loads every customer through CustomerDaoImpl,
 * tags each with an upper-case sort letter or "#", and initView sorts the list and binds it to
 * CustomerFollowAdapter. Typing in the filter box reruns filterData over the full list and swaps
 * the adapter's list, and the side bar jumps to the first row of a touched letter. The adapter's
 * sort-letter sections drive the letter headers shown in the list rows. A row tap returns
 * RESULT_OK with the chosen customer's extras.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.dao.CustomerDaoImpl;
import com.jalnevio.manager.utils.CharacterParser;
import com.jalnevio.manager.entity.CustomerFollowUpEntity;
import net.jalnevio.manager.sync.SyncManagerHelper;
import net.jalnevio.manager.util.PinyinCustomerComparator;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.cusview.ClearEditText;
import com.jalnevio.manager.cusview.SideBar;
import net.jalnevio.managerClient.R;

public class QueryCustomerActivity extends BaseActivity implements
		SyncManagerHelper.OnSyncCompletedListener {
	private static final int FLAG_QUERY_ALL_EMPLOYEE = 1001;
	private CharacterParser characterParser;
	private SideBar sideBar;

	/**
	 * Full customer list, filled once in onCreate and sorted in place by initView; filterData
	 * always reads from it, and an empty filter hands this same list to the adapter.
	 */
	private List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> mMemberList;

	private EditText filter_edit;

	private TextView dialog;
	private ListView sortListView;
	private TextView tv;

	private ClearEditText mClearEditText;
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinCustomerComparator pinyinComparator;

	/**
	 * Created in initView; the side bar, row clicks and the filter all read or replace its current
	 * list.
	 */
	private CustomerFollowAdapter adapter;

	public QueryCustomerActivity() {
		super("顾客筛选");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIv_left().setBackgroundResource(R.drawable.icon_nav_return);
		getTv_right().setText("确认");
		getTv_right().setVisibility(View.VISIBLE);
		// Finishing here sets no result, so the caller receives Activity.RESULT_CANCELED and no
		// customer extras.
		getTv_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		setContentView(R.layout.activity_employeequery);

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinCustomerComparator();

		// Must run before initView, because initView sorts and binds mMemberList.
		getCustomerList();
		initView();
	}

	private List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> getCustomerList() {
		List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> data = CustomerDaoImpl
				.getInstance(this).getAllCustomer();
		mMemberList = filledDataCustomer(data);
		return mMemberList;
	}

	private void initView() {

		filter_edit = (EditText) findViewById(R.id.filter_edit);
		filter_edit.setHint("请输入姓名/卡号/手机号/助记码");
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		tv = (TextView) findViewById(R.id.tv);
		sideBar.setTextView(dialog);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// The letter's char code is matched against the first character of each row's sort
				// letter; -1 means no customer under that letter, and the list stays where it is.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position indexes the adapter's current list, which after filtering is the
				// filtered list, so the returned customer matches the tapped row.
				String customer_name = ((CustomerFollowAdapter) adapter)
						.getItem(position).getName();
				String customer_code = ((CustomerFollowAdapter) adapter)
						.getItem(position).getCode();
				Intent intent = new Intent();
				intent.putExtra("customer_name", customer_name);
				intent.putExtra("customer_code", customer_code);
				// -1 equals Activity.RESULT_OK; the caller reads the customer_name and
				// customer_code extras.
				setResult(-1, intent);
				finish();
			}
		});

		// filledDataCustomer returns a new list even for null DAO data, so this branch runs and
		// the adapter exists before any side bar touch.
		if (mMemberList != null) {
			Collections.sort(mMemberList, pinyinComparator);

			adapter = new CustomerFollowAdapter(this, mMemberList);

			sortListView.setAdapter(adapter);

			// Same view as filter_edit, cast to ClearEditText to attach the filter watcher.
			mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

			// 根据输入框输入值的改变来过滤搜索
			mClearEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (mMemberList != null) {
						// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据的列表
						filterData(s.toString());
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// A customer is kept when any of name, mobile, code or zjm contains the typed text, or its
		// getSelling form starts with it. The four checks are independent, so contains() stops one
		// customer from being added twice. For example, "13" matching both mobile "13800" and code
		// "A13" still adds that customer once.
		List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> filterDateList = new ArrayList<CustomerFollowUpEntity.ContentEntity.MemberListEntity>();

		// With empty text the filter list becomes mMemberList itself, so the following sort works
		// on the master list.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = mMemberList;
		} else {
			filterDateList.clear();
			for (CustomerFollowUpEntity.ContentEntity.MemberListEntity employee : mMemberList) {
				String name = employee.getName();
				String mobile = employee.getMobile();
				String code = employee.getCode();
				String zjm = employee.getZjm();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					if (!filterDateList.contains(employee)) {
						filterDateList.add(employee);
					}
				}  if (mobile.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(mobile).startsWith(
								filterStr.toString())) {
					if (!filterDateList.contains(employee)) {
						filterDateList.add(employee);
					}
				}

				 if (code.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(code).startsWith(
								filterStr.toString())) {
					if (!filterDateList.contains(employee)) {
						filterDateList.add(employee);
					}
		         }

				if (zjm.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(zjm).startsWith(
								filterStr.toString())) {
					if (!filterDateList.contains(employee)) {
						filterDateList.add(employee);
					}
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// The adapter keeps the new list by reference, so section headers and side bar jumps now
		// work over the filtered rows.
		adapter.updateListView(filterDateList);
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param mList
	 * @return
	 */
	private List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> filledDataCustomer(
			List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> mList) {
		// Returns the same customer objects, each given its sort letter through setSortLetters; a
		// null input yields an empty list.
		List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> mSortList = new ArrayList<CustomerFollowUpEntity.ContentEntity.MemberListEntity>();

		for (int i = 0; mList != null && i < mList.size(); i++) {
			CustomerFollowUpEntity.ContentEntity.MemberListEntity employee = mList
					.get(i);
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(mList.get(i).getName());
			// Only the first character of getSelling's output is used, upper-cased; "zhang" gives
			// "Z", while a leading "3" fails the [A-Z] test and the customer is grouped under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母

			if (sortString.matches("[A-Z]")) {
				employee.setSortLetters(sortString.toUpperCase());
			} else {
				employee.setSortLetters("#");
			}

			mSortList.add(employee);
		}
		return mSortList;

	}

	public void syncData() {

		// Builds a new helper on each call and registers this activity, so onSyncError or
		// OnSyncCompleted reports the outcome with a toast.
		SyncManagerHelper syncManagerUtil = new SyncManagerHelper();
		syncManagerUtil.setCompletedListener(this);
		syncManagerUtil.syncData(this);
	}

	@Override
	public void onSyncError() {
		ToastUtil.showShortToast(QueryCustomerActivity.this, "数据同步失败");
	}

	@Override
	public void OnSyncCompleted() {
		// Clears the "isSync" preference once a sync has succeeded.
		SharedpreferencesUtil
				.putBoolean(QueryCustomerActivity.this, "isSync", false);
		ToastUtil.showShortToast(QueryCustomerActivity.this, "数据同步成功");
	}

	/**
	 * Renders customer rows and maps sort letters to list positions for the side bar and the
	 * letter headers.
	 */
	public class CustomerFollowAdapter extends BaseAdapter implements
			SectionIndexer {

		private List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> list = null;
		private Context mContext;

		public CustomerFollowAdapter(
				Context mContext,
				List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> list) {
			this.mContext = mContext;
			this.list = list;
		}

		/**
		 * 当ListView数据发生变化时,调用此方法来更新ListView
		 * 
		 * @param list
		 */
		public void updateListView(
				List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		public int getCount() {
			// Depends on the list passed in being non-null.
			return this.list.size();
		}

		public CustomerFollowUpEntity.ContentEntity.MemberListEntity getItem(
				int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder viewHolder;
			final CustomerFollowUpEntity.ContentEntity.MemberListEntity mContent = list
					.get(position);
			// Inflates a row and caches its views only when no recycled view is supplied; recycled
			// rows reuse the tagged ViewHolder.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(
						R.layout.customer_query_item, null);
				viewHolder.tv_customer_name = (TextView) view
						.findViewById(R.id.tv_customer_name);
				viewHolder.tv_phone = (TextView) view
						.findViewById(R.id.tv_customer_phone);
				viewHolder.tv_cardNum = (TextView) view
						.findViewById(R.id.tv_customer_cardNum);
				viewHolder.tv_zjm = (TextView) view
						.findViewById(R.id.tv_customer_zjm);

				viewHolder.tv_catalog = (TextView) view
						.findViewById(R.id.catalog);
				viewHolder.tv_memo = (TextView) view
						.findViewById(R.id.tv_customer_Memo);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			int section = getSectionForPosition(position);
			// A header shows only on the first row of its letter group, which requires the list to
			// be sorted. With letters A, A, B: row 0 has section 65 and getPositionForSection(65)
			// is 0, so "A" is shown; row 1 also maps to 0, so its header is hidden; row 2 shows
			// "B".
			if (position == getPositionForSection(section)) {
				viewHolder.tv_catalog.setVisibility(View.VISIBLE);
				viewHolder.tv_catalog.setText(mContent.getSortLetters());
			} else {
				viewHolder.tv_catalog.setVisibility(View.GONE);
			}
			viewHolder.tv_customer_name.setText(mContent.getName());
			viewHolder.tv_phone.setText(mContent.getMobile());
			viewHolder.tv_cardNum.setText(mContent.getCode());
			viewHolder.tv_zjm.setText(mContent.getZjm());
			viewHolder.tv_memo.setText(mContent.getMemo());
			return view;

		}

		public Object[] getSections() {
			return null;
		}

		public int getSectionForPosition(int position) {
			// The section is the char code of the sort letter's first character, for example 'A'
			// gives 65 and "#" gives 35.
			return list.get(position).getSortLetters().charAt(0);
		}

		public int getPositionForSection(int section) {
			// Linear scan returning the first row whose upper-cased sort letter matches, or -1
			// when none does.
			for (int i = 0; i < getCount(); i++) {
				String sortStr = list.get(i).getSortLetters();
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}

		private String getAlpha(String str) {
			String sortStr = str.trim().substring(0, 1).toUpperCase();
			if (sortStr.matches("[A-Z]")) {
				return sortStr;
			} else {
				return "#";
			}
		}

		class ViewHolder {
			private TextView tv_catalog;
			private TextView tv_customer_name;
			private TextView tv_phone;
			private TextView tv_cardNum;
			private TextView tv_zjm;
			private TextView tv_memo;
		}
	}

}
