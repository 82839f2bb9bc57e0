/*
 * Lets the user pick a start date, an end date and a satisfaction level, then opens
 * SatisfactionDetailActivity with those choices packed into a SubscribeParams. Both dates start as
 * today's date in yyyy-MM-dd form and are changed through a platform DatePickerDialog. The level
 * comes from a one-group expandable list, whose child clicks store the chosen label in the shared
 * field tv. Pressing the right title button checks the range (start not after end, at most 31 days
 * apart), maps the label to a numeric code through getSatisfied, launches the detail screen and
 * finishes this one.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.SubscribeParams;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.util.DateUtil;
import net.jalnevio.manager.util.SystemUtil;
import net.jalnevio.manager.util.ToastUtil;
import net.jalnevio.manager.view.DatePickDialog;
import net.jalnevio.managerClient.R;

public class ScreenSatisfactionDetailActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener {
	private TextView tv_start_date1, tv_end_date1;
	private RelativeLayout rl_start, rl_end;
	private ExpandableListView mExpandableListView;
	private ExpandableListAdapter adapter;
	private ArrayList<String> mList;
	private DatePickDialog.Builder refuseDialog;
	/**
	 * Day gap computed on the last confirm press; it is only read inside onClick.
	 */
	private int daysDifference;
	private String date;
	/**
	 * Label of the last clicked satisfaction child; it stays null until a child is clicked, which
	 * getGroupView shows as "全部" and getSatisfied maps to an empty code.
	 */
	private String tv;
	private boolean isEndDate;

	public ScreenSatisfactionDetailActivity() {
		super("筛选");
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_satisfactondetail);
		initView();
		initListener();
		adapter = new ExpandableListAdapter(this);
		mExpandableListView.setAdapter(adapter);
		mExpandableListView.setOnChildClickListener(this);
	}

	// 初始化组件
	private void initView() {
		refuseDialog = new DatePickDialog.Builder(ScreenSatisfactionDetailActivity.this);
		// The same yyyy-MM-dd string seeds both date labels, so an untouched form submits a
		// single-day range.
		date = SystemUtil.getCurrentTime("yyyy-MM-dd");
		tv_start_date1 = (TextView) findViewById(R.id.tv_start_date1);
		tv_start_date1.setText(date);// 设置初始显示为当前日期
		tv_end_date1 = (TextView) findViewById(R.id.tv_end_date1);
		tv_end_date1.setText(date);// 设置初始显示为当前日期
		rl_start = (RelativeLayout) findViewById(R.id.rl_start);
		rl_end = (RelativeLayout) findViewById(R.id.rl_end);
		mExpandableListView = (ExpandableListView) findViewById(R.id.el_expandablelistview);
		// With the default indicator removed, the arrow image in the group row is the only expand
		// cue.
		mExpandableListView.setGroupIndicator(null);
		getTv_right().setBackgroundResource(0);
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("确定");
		getTv_right().setTextSize(19f);// 设置字体大小
	}

	// 监听事件
	private void initListener() {
		rl_start.setOnClickListener(this);
		rl_end.setOnClickListener(this);
		getTv_right().setOnClickListener(this);
		// The positive button writes the dialog's date into the start or end label depending on
		// isEndDate, reusing the same date field that chooseDate writes.
		refuseDialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
			public void onClick(View v) {
				date = refuseDialog.getDate();
				if (!isEndDate) {
					tv_start_date1.setText(date);
				} else if (isEndDate) {
					tv_end_date1.setText(date);
				}
			}
		});
		refuseDialog.setCancelButton("取消", new android.view.View.OnClickListener() {
			public void onClick(View v) {

			}
		});
	}

	/**
	 * The trimmed label text is what gets submitted, so whatever chooseDate last wrote is the
	 * value sent.
	 */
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
			String startTime = tv_start_date1.getText().toString();
			String endTime = tv_end_date1.getText().toString();
			// Each label is parsed back into a Date; the checks below work on these Dates, while
			// the request later re-reads the label strings.
			Date startDate = DateUtil.formateDateToStr(startTime);
			Date endDate = DateUtil.formateDateToStr(endTime);
			// A result of 1 from compareDate is taken to mean the start is later than the end;
			// break leaves the switch, so nothing is launched.
			if (DateUtil.compareDate(startDate, endDate) == 1) {
				ToastUtil.showToast(this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT);
				break;
			} else {
				try {
					if (endDate.before(startDate)) {
						Toast.makeText(this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
						break;
					} else {
						// More than 31 days shows a toast and breaks before navigation; a gap of
						// exactly 31 passes.
						daysDifference = DateUtil.daysBetween(startDate, endDate);// endDate减去startDate得到的是相差天数
						if (daysDifference > 31) {
							Toast.makeText(this, "查询天数不能大于31天", Toast.LENGTH_SHORT).show();
							break;
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			// The query name, the stored mobile and shop code from AppConfig, and both date
			// strings build the request; the satisfaction code is added before the params are put
			// into the intent under "params".
			SubscribeParams subscribeParams = new SubscribeParams("满意度明细", AppConfig.getMobile(ScreenSatisfactionDetailActivity.this), AppConfig.getShopCode(ScreenSatisfactionDetailActivity.this), getStartDate(), getEndDate());// 获取输入框中的日期，作为传参
			Intent intent = new Intent(ScreenSatisfactionDetailActivity.this, SatisfactionDetailActivity.class);
			subscribeParams.setSatisfaction(getSatisfied());
			intent.putExtra("params", subscribeParams.getParams());
			startActivity(intent);
			// Finishing removes the filter screen, so going back from the detail screen skips it.
			finish();
			break;
		case R.id.rl_start:
			chooseDate(true);// true代表开始日期
			break;
		case R.id.rl_end:
			chooseDate(false);// false代表结束日期
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the stored label to a code in steps of ten, from "非常满意" giving "50" down to "非常不满意"
	 * giving "10"; "全部", null and any other text give an empty string.
	 */
	public String getSatisfied() {
		String satisfied;
		if ("全部".equals(tv)) {
			satisfied = "";
		} else if ("非常满意".equals(tv)) {
			satisfied = "50";
		} else if ("满意".equals(tv)) {
			satisfied = "40";
		} else if ("一般".equals(tv)) {
			satisfied = "30";
		} else if ("不满意".equals(tv)) {
			satisfied = "20";
		} else if ("非常不满意".equals(tv)) {
			satisfied = "10";
		} else {
			satisfied = "";
		}
		return satisfied;
	}

	/**
	 * Serves one group with six fixed children; child clicks are handled by the activity's
	 * onChildClick, not here.
	 */
	private class ExpandableListAdapter extends BaseExpandableListAdapter {
		private Context context;
		private String[] ATISFIEDTYPE;
		private String[][] ATISFIED;
		private CheckBox cb_checkbox;

		public ExpandableListAdapter(Context context) {
			this.context = context;
			ATISFIEDTYPE = new String[] { "选择满意度" };
			ATISFIED = new String[][] { { "全部", "非常满意", "满意", "一般", "不满意", "非常不满意" }, };
			// Also rebuilds the activity's mList as the flattened child labels, six entries in
			// display order.
			mList = new ArrayList<String>();
			for (int i = 0; i < ATISFIED.length; i++) {
				for (int j = 0; j < ATISFIED[i].length; j++) {
					mList.add(ATISFIED[i][j]);
				}
			}
		}

		// 获取要显示的组的数目
		@Override
		public int getGroupCount() {
			return ATISFIEDTYPE.length;
		}

		// 获取该组中子项的数目
		@Override
		public int getChildrenCount(int groupPosition) {
			return ATISFIED[groupPosition].length;
		}

		// 获取指定组中的数据
		@Override
		public Object getGroup(int groupPosition) {
			return ATISFIEDTYPE[groupPosition];
		}

		// 获取子项中的数据
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return ATISFIED[groupPosition][childPosition];
		}

		// 获取指定组的ID，此组ID必须在组中是唯一的
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		// 获取子项的ID，此ID在组中必须是唯一的
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		// 如果为true，表示组和子项的ID是稳定的，这意味着底层的数据发生更改不会影响ID
		// 组和子项的视图可能会更改的方式，一般返回true
		@Override
		public boolean hasStableIds() {
			return true;
		}

		// 获取一个并显示组的视图
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A new row is inflated on each call; convertView is not reused.
			View v = View.inflate(ScreenSatisfactionDetailActivity.this, R.layout.expandablelist_item, null);
			TextView tv_all = (TextView) v.findViewById(R.id.tv_all);
			tv_all.setText(ATISFIEDTYPE[groupPosition]);
			ImageView iv_icin_down2 = (ImageView) v.findViewById(R.id.iv_icin_down2);
			iv_icin_down2.setBackgroundResource(R.drawable.icin_down);
			TextView tv_choose = (TextView) v.findViewById(R.id.tv_choose);
			// Shows the current selection, so the group header reflects the last child click
			// whenever it is redrawn.
			tv_choose.setText(tv != null ? tv : "全部");
			return v;

		}

		// 获取子项的视图
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

			// Children reuse the group row layout and only fill in the label text.
			View v = View.inflate(ScreenSatisfactionDetailActivity.this, R.layout.expandablelist_item, null);
			TextView tv_all = (TextView) v.findViewById(R.id.tv_all);
			tv_all.setText(ATISFIED[groupPosition][childPosition]);
			return v;

		}

		// 设置子类是否具有可选性
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	// 子节点单击事件
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The label is read from the clicked row, so tv holds exactly the displayed child text.
		TextView mTv_all = (TextView) v.findViewById(R.id.tv_all);
		ImageView view = (ImageView) v.findViewById(R.id.iv_icin_down2);
		// The lookup starts at the list itself and updates the first tv_choose view it finds
		// there.
		TextView tv_choose = (TextView) parent.findViewById(R.id.tv_choose);
		tv = mTv_all.getText().toString();
		tv_choose.setText(tv);
		// Returning true reports the click as handled.
		return true;
	}

	// 选择日期
	protected void chooseDate(final boolean flag) {
		// The picker opens on today's date, whatever the label currently shows.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// The picker's month is zero-based, so 1 is added and single digits are
				// zero-padded: month index 2 and day 5 give "03" and "05", while day 12 stays
				// "12".
				date = year + "-" + (monthOfYear + 1 <= 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth <= 9 ? "0" + dayOfMonth : dayOfMonth);
				if (flag) {
					tv_start_date1.setText(date);// true代表开始日期
				} else {
					tv_end_date1.setText(date);// false代表结束日期
				}

			}
		}, year, monthOfYear, dayOfMonth);
		dialog.show();
	}

}
