/*
 * Lets the user choose a start date, an end date and a card-change category, then opens
 * ChartActivity with that query. onCreate builds the views, wires the click listeners and attaches
 * a one-group expandable list whose child rows are the categories. Tapping a child stores its
 * label in tv and sets flag. getGroupView and the confirm branch of onClick both read those two
 * fields. The confirm branch checks the two dates, builds SubscribeParams from the stored shop
 * code and mobile number, and replaces this screen with the chart.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.entity.SubscribeParams;
import net.jalnevio.manager.util.AppConfig;
import com.jalnevio.manager.utils.DateUtil;
import net.jalnevio.manager.util.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.manager.view.DatePickDialog;
import net.jalnevio.managerClient.R;

public class ScreenCardTypeActivity extends BaseActivity implements
		OnClickListener, OnChildClickListener {

	/**
	 * Scratch value holding the last date string written to a label; both pickers overwrite it.
	 */
	private String date;
	private int daysDifference;
	/**
	 * Label of the last tapped category; it only counts once flag is true.
	 */
	private String tv;
	private TextView tv_start_date1, tv_end_date1;
	private RelativeLayout rl_end, rl_start;
	private DatePickDialog.Builder refuseDialog;
	private ExpandableListView mExpandableListView;
	@SuppressWarnings("unused")
	private ExpandableListAdapter adapter;
	private ArrayList<String> mList;
	/**
	 * Selects which label refuseDialog's positive button fills; false, the default, means the
	 * start label.
	 */
	private boolean isEndDate;
	/**
	 * Set once a category row is tapped; until then the group row and the query both use 全部.
	 */
	private boolean flag;

	public ScreenCardTypeActivity() {
		super("异动查询");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_satisfactondetail);
		initView();
		initListener();
		// Created after initView because the adapter is attached to the mExpandableListView found
		// there.
		adapter = new ExpandableListAdapter(this);
		mExpandableListView.setAdapter(adapter);
		mExpandableListView.setOnChildClickListener(this);
	}

	private void initView() {
		refuseDialog = new DatePickDialog.Builder(this);
		// Both labels start at today's date in yyyy-MM-dd, the same form chooseDate writes, so the
		// confirm step can parse either one.
		date = SystemUtil.getCurrentTime("yyyy-MM-dd");
		tv_start_date1 = (TextView) findViewById(R.id.tv_start_date1);
		tv_start_date1.setText(date);
		tv_end_date1 = (TextView) findViewById(R.id.tv_end_date1);
		tv_end_date1.setText(date);
		rl_start = (RelativeLayout) findViewById(R.id.rl_start);
		rl_end = (RelativeLayout) findViewById(R.id.rl_end);
		mExpandableListView = (ExpandableListView) findViewById(R.id.el_expandablelistview);
		// Removes the default expand arrow; the group layout draws its own icin_down image
		// instead.
		mExpandableListView.setGroupIndicator(null);
		getTv_right().setBackgroundResource(0);
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("确定");
		getTv_right().setTextSize(19);
	}

	private void initListener() {
		rl_start.setOnClickListener(this);
		rl_end.setOnClickListener(this);
		getTv_right().setOnClickListener(this);

		refuseDialog.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picked date goes to the start label unless isEndDate is true.
				date = refuseDialog.getDate();
				if (!isEndDate) {
					tv_start_date1.setText(date);
				} else {
					if (isEndDate) {
						tv_end_date1.setText(date);
					}
				}
			}
		});
		refuseDialog.setCancelButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	public String getStartDate() {
		return tv_start_date1.getText().toString().trim();
	}

	public String getEndDate() {
		return tv_end_date1.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_right:
			// The raw label text is parsed here and is also sent unchanged as the query range.
			String startTime = tv_start_date1.getText().toString();
			String endTime = tv_end_date1.getText().toString();
			// 把字符串转换成日期
			Date startDate = DateUtil.formateDateToStr(startTime);
			Date endDate = DateUtil.formateDateToStr(endTime);
			// A compareDate result of 1 is treated as the start falling after the end, and the
			// method stops before any query is built.
			if (DateUtil.compareDate(startDate, endDate) == 1) {
				ToastUtil.showToast(this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT);
				return;
			}
			// 对用户选择的日期进行一个限制
			try {
				// 选择的结束时间不能小于开始时间
				if (endDate.before(startDate)) {
					Toast.makeText(this, "结束时间不能小于开始时间",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Spans larger than 31, as counted by daysBetween, are rejected with a toast;
				// exactly 31 passes.
				daysDifference = DateUtil.daysBetween(startDate, endDate);

				if (daysDifference > 31) {
					Toast.makeText(this, "查询天数不能大于31天",
							Toast.LENGTH_SHORT).show();
					return;
				}

			} catch (ParseException e1) {

				// A parse failure is only logged, so execution falls through and the chart is
				// still launched.
				e1.printStackTrace();

			}

			String shopCode = AppConfig.getShopCode(this);
			String managerLoginNumber = AppConfig.getMobile(this);
			SubscribeParams subscribeParams = new SubscribeParams("异动查询",
					managerLoginNumber, shopCode, startTime, endTime);
			// Without a tapped category, the card type is sent as 全部, matching what the group row
			// shows.
			if (flag) {
				subscribeParams.setCardType(tv);
			} else {
				subscribeParams.setCardType("全部");
			}
			Intent intent = new Intent(ScreenCardTypeActivity.this,
									   ChartActivity.class);
			if (intent != null) {
				intent.putExtra("params", subscribeParams.getParams());
				startActivity(intent);
			}
			// Finishing removes this filter screen, so pressing back from the chart does not
			// return here.
			finish();
			break;
		case R.id.rl_start:
			// true targets the start label and false the end label in chooseDate.
			chooseDate(true);
			break;
		case R.id.rl_end:
			chooseDate(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Serves one fixed group whose five children are category labels; ids are array positions over
	 * fixed arrays, which is why hasStableIds can return true.
	 */
	private class ExpandableListAdapter extends BaseExpandableListAdapter {
		private String[] ATISFIEDTYPE; // 组元素
		private String[][] ATISFIED; // 子元素
		private CheckBox cb_checkbox;
		private Context context;

		public ExpandableListAdapter(Context context) {
			this.context = context;

			ATISFIEDTYPE = new String[] { "选择卡种类" };
			ATISFIED = new String[][] { { "全部", "次卡异动", "会员卡异动",
					"价格和折扣异动", "业绩修改异动" }
			};

			// Flattens every child label, in row order, into the activity's mList.
			mList = new ArrayList<String>();
			for (int i = 0; i < ATISFIED.length; i++) {
				for (int j = 0; j < ATISFIED[i].length; j++) {
					mList.add(ATISFIED[i][j]);
				}
			}

		}

		// 组的大小
		@Override
		public int getGroupCount() {
			return ATISFIEDTYPE.length;

		}

		/**
		 * 获取某组中子元素的个数
		 */
		@Override
		public int getChildrenCount(int groupPosition) {

			return ATISFIED[groupPosition].length;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return ATISFIEDTYPE[groupPosition];
		}

		/**
		 * 获取子元素
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return ATISFIED[groupPosition][childPosition];
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * 获取子元素id
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		/**
		 * 组view
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View view = View.inflate(ScreenCardTypeActivity.this,
					R.layout.expandablelist_item, null);
			TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
			tv_all.setText(ATISFIEDTYPE[groupPosition]);
			ImageView view2 = (ImageView) view.findViewById(R.id.iv_icin_down2);
			view2.setBackgroundResource(R.drawable.icin_down);
			TextView tv_choose = (TextView) view.findViewById(R.id.tv_choose);
			// Because this reads flag, each redraw of the group row keeps the chosen category.
			tv_choose.setText(flag ? tv : "全部");
			return view;
		}

		/**
		 * 子view
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			View view = View.inflate(ScreenCardTypeActivity.this,
					R.layout.expandablelist_item, null);
			TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
			tv_all.setText(ATISFIED[groupPosition][childPosition]);
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		TextView mTv_all = (TextView) v.findViewById(R.id.tv_all);
		ImageView view = (ImageView) v.findViewById(R.id.iv_icin_down2);
		// Looks up tv_choose through the whole list rather than the tapped row, so the label it
		// finds is in another row.
		TextView tv_choose = (TextView) parent.findViewById(R.id.tv_choose);
		tv = mTv_all.getText().toString();
		flag = true;
		tv_choose.setText(tv);
		// Returning true marks the click as handled.
		return true;
	}

	/**
	 * The parameter flag shadows the field of the same name; only the parameter decides which
	 * label is filled.
	 */
	protected void chooseDate(final boolean flag) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		// The picker opens on today's date each time, not on the label's current value.
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, so 1 is added, and values up to 9 get a
						// leading zero: month index 2 and day 5 give -03-05, keeping the
						// yyyy-MM-dd form the confirm step parses.
						date = new StringBuilder().append(year).append("-")
								.append((monthOfYear + 1) <= 9 ? "0" + (monthOfYear + 1)
										: (monthOfYear + 1))
								.append("-")
								.append((dayOfMonth <= 9 ? "0" + dayOfMonth
										: dayOfMonth)).toString();
						if (flag) {
							tv_start_date1.setText(date);
						} else {
							tv_end_date1.setText(date);
						}
					}
				}, year, monthOfYear, dayOfMonth);

		dialog.show();
	}
}
