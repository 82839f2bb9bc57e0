/*
 * Android screen that lets the user pick one employee from the local employee store and hands the
 * choice back to the screen that opened it. On creation it loads every employee, tags each with
 * the upper-case first letter of the string characterParser.getSelling derives from the name (or
 * "#"), sorts them with the pinyin comparator and shows them in a list with a letter header at the
 * start of each group. A side letter bar jumps to the first row of a letter, and the text box
 * narrows the list by name, code or job. Tapping a row returns that employee's name and code as
 * the activity result. The class also starts a data sync and reports its outcome with toasts.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import net.jalnevio.manager.dao.EmployeeDaoImpl;
import com.jalnevio.manager.utils.CharacterParser;
import net.jalnevio.manager.domain.Employee;
import net.jalnevio.manager.sync.SyncManagerHelper;
import net.jalnevio.manager.util.PinyinEmployeeComparator;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.cusview.ClearEditText;
import com.jalnevio.manager.cusview.SideBar;
import net.jalnevio.managerClient.R;

public class EmployeeAllQueryActivity extends BaseActivity implements SyncManagerHelper.OnSyncCompletedListener {

	private ListView sortListView;
	private EditText filter_edit;
	private SideBar sideBar;
	private TextView dialog, tv;
	private CustomerFollowAdapter adapter;
	private ClearEditText mClearEditText;
	private Context context;
	private List<Employee> mEmpList;
	private CharacterParser characterParser;
	private PinyinEmployeeComparator pinyinComparator;

	public interface SelectEmp {
		void getSelectEmp(String empName, String empCode);
	}

	public EmployeeAllQueryActivity() {
		// Passes the screen title to BaseActivity.
		super("员工筛选");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTv_title().setBackgroundResource(0);
		setContentView(R.layout.activity_employeequery);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinEmployeeComparator();
		// getEmployeeList already stores its result in mEmpList as a side effect, and filledData
		// always returns a new list, so the check passes even when the store is empty.
		if (getEmployeeList() != null) {
			mEmpList = getEmployeeList();
		}
		initView();
	}

	private void initView() {
		filter_edit = (EditText) findViewById(R.id.filter_edit);
		filter_edit.setHint("请输入姓名/工号/职位");
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		tv = (TextView) findViewById(R.id.tv);
		sideBar.setTextView(dialog);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// The section is the character code of the touched letter, e.g. "B" gives 66, and
				// the adapter returns the first row whose sort letter is B, or -1 when no such row
				// is shown, in which case the list is not scrolled.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes the adapter's current list, which is the filtered one while a
				// filter is typed, so the item is read from the adapter rather than from mEmpList.
				String empName = adapter.getItem(position).getName();
				String empCode = adapter.getItem(position).getCode();

				Intent intent = new Intent();
				// The caller reads the choice under the keys "employee_Name" and "employee_code".
				intent.putExtra("employee_Name", empName);
				intent.putExtra("employee_code", empCode);
				setResult(Activity.RESULT_OK, intent);
				finish();

			}

		});
		if (mEmpList != null) {
			// getView shows a header only on the first row of each letter, which relies on the
			// comparator placing employees with equal sort letters next to each other.
			Collections.sort(mEmpList, pinyinComparator);
			adapter = new CustomerFollowAdapter(context, mEmpList);
			sortListView.setAdapter(adapter);
			// filter_edit and mClearEditText are the same view, looked up again as ClearEditText
			// to attach the watcher.
			mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

			mClearEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (mEmpList != null) {
						filterData(s.toString());
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
	}

	/**
	 * 按姓名、工号或职位过滤员工列表
	 * 
	 * @param filterStr
	 */

	private void filterData(String filterStr) {
		List<Employee> filterDateList = new ArrayList<Employee>();

		// An empty filter shows the full list again, and the adapter then holds mEmpList itself,
		// not a copy.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = mEmpList;
		} else {
			filterDateList.clear();
			for (Employee employee : mEmpList) {
				String name = employee.getName();
				String code = employee.getCode();
				String jobname = employee.getJobName();

				// Each field matches when its raw text contains the filter or its getSelling form
				// starts with it; the checks run name, code, job, and the else-if chain adds an
				// employee at most once. Matching is case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(employee);
				} else if (code.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(code).startsWith(filterStr.toString())) {
					filterDateList.add(employee);
				} else if (jobname.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(jobname).startsWith(filterStr.toString())) {
					filterDateList.add(employee);
				}
			}
		}

		// Filtered results are sorted again so letter headers stay grouped.
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	/**
	 * 获取员工列表
	 * 
	 * @return List<Employee>
	 */
	public List<Employee> getEmployeeList() {
		ArrayList<Employee> EmpList = EmployeeDaoImpl.getInstance(this).queryAll(null,
				null);
		// The DAO's employees get their sort letters set in place and become the activity's master
		// list.
		mEmpList = filledData(EmpList);
		return mEmpList;
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param mList
	 * @return
	 */
	private List<Employee> filledData(List<Employee> mList) {
		List<Employee> mSortList = new ArrayList<Employee>();
		for (int i = 0; mList != null && i < mList.size(); i++) {
			Employee employee = mList.get(i);
			// Assumes getSelling yields at least one character for every name, as substring(0, 1)
			// needs it.
			String pinyin = characterParser.getSelling(mList.get(i).getName());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// A first character of "z" becomes "Z" and is kept; a digit or other symbol becomes
			// "#".
			if (sortString.matches("[A-Z]")) {
				employee.setSortLetters(sortString.toUpperCase());
			} else {
				employee.setSortLetters("#");
			}

			mSortList.add(employee);
		}
		return mSortList;
	}

	/**
	 * Adapter over a swappable employee list that also serves as the section index, using each
	 * row's sort letter as its section.
	 */
	public class CustomerFollowAdapter extends BaseAdapter implements SectionIndexer {

		private List<Employee> list = null;
		private Context mContext;

		public CustomerFollowAdapter(Context mContext, List<Employee> list) {
			this.mContext = mContext;
			this.list = list;
		}

		public void updateListView(List<Employee> list) {
			// Keeps a reference to the given list and redraws the rows.
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Employee getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			// Rows are recycled: a new row inflates the layout and caches its text views in a
			// ViewHolder stored as the tag, and a reused row reads them back from the tag.
			final Employee mContent = list.get(position);
			ViewHolder viewHolder = null;
			if (view == null) {
				viewHolder = new ViewHolder();
				view = View.inflate(EmployeeAllQueryActivity.this, R.layout.ry_text_with_cb_item1, null);
				viewHolder.tv_employee_name = (TextView) view.findViewById(R.id.tv_staffer_name);
				viewHolder.tv_employee_code = (TextView) view.findViewById(R.id.tv_staffer_code);
				viewHolder.tv_staffer_job = (TextView) view.findViewById(R.id.tv_staffer_job);
				viewHolder.tv_catalog = (TextView) view.findViewById(R.id.catalog);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// 根据position获取分类的首字母的Char ascii值
			int section = getSectionForPosition(position);

			// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
			if (position == getPositionForSection(section)) {
				viewHolder.tv_catalog.setVisibility(View.VISIBLE);
				viewHolder.tv_catalog.setText(mContent.getSortLetters());
			} else {
				viewHolder.tv_catalog.setVisibility(View.GONE);
			}

			viewHolder.tv_employee_name.setText(mContent.getName());
			viewHolder.tv_staffer_job.setText(mContent.getJobName());
			viewHolder.tv_employee_code.setText(mContent.getCode());

			return view;

		}

		class ViewHolder {
			private TextView tv_employee_code;
			private TextView tv_employee_name;
			private TextView tv_staffer_job;
			private TextView tv_catalog;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Returns the character code of the row's sort letter, e.g. 'A' gives 65.
			return list.get(position).getSortLetters().charAt(0);
		}

		@Override
		public int getPositionForSection(int section) {
			// Linear scan for the first row whose upper-cased sort letter equals the section code;
			// -1 when no row has that letter.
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
			// 正则表达式，判断首字母是否是英文字母
			if (sortStr.matches("[A-Z]")) {
				return sortStr;
			} else {
				return "#";
			}
		}

		@Override
		public Object[] getSections() {
			return null;
		}

	}

	public void syncData() {
		// A new helper is made per call; this activity is registered as its listener before the
		// sync starts so both outcomes reach the callbacks below.
		SyncManagerHelper syncManagerUtil = new SyncManagerHelper();
		syncManagerUtil.setCompletedListener(this);
		syncManagerUtil.syncData(this);
	}

	@Override
	public void onSyncError() {
		ToastUtil.showShortToast(this, "数据同步失败");
	}

	@Override
	public void OnSyncCompleted() {
		// Clears the "isSync" preference flag after a successful sync, before telling the user.
		SharedpreferencesUtil.putBoolean(this, "isSync", false);

		ToastUtil.showShortToast(this, "数据同步成功");

	}

}
