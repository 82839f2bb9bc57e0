/*
 * Gathers filters for a customer return-visit search and opens CustomerVisitingActivity with them.
 * The start and end dates default to today's date in yyyy-MM-dd and are changed through
 * chooseDate. The customer, employee and visited flag come back from picker activities in
 * onActivityResult under request codes 0, 1 and 2. The action-bar confirm button checks the date
 * order, a span of at most 31 days and that a visited flag was chosen, then packs every value into
 * a Bundle.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.util.DateUtil;
import net.jalnevio.manager.util.SystemUtil;
import net.jalnevio.manager.util.ToastUtil;
import net.jalnevio.manager.view.DatePickDialog;
import net.jalnevio.managerClient.R;

public class CustomerVisitingQueryActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * A date-picker builder whose confirm button copies its date into the start or end field,
	 * depending on isEndDate.
	 */
	private DatePickDialog.Builder refuseDialog;

	private boolean isEndDate;

	private RelativeLayout rl_start;
	private RelativeLayout rl_end;

	private RelativeLayout rl_employee;
	private TextView tv_employee_name;
	private RelativeLayout rl_isVisiting;
	private TextView tv_visiting;
	private RelativeLayout rl_customer_visiting;
	private TextView tv_customer_name;

	private String date;
	private TextView tv_start_date1;
	private TextView tv_end_date1;

	private int daysDifference;

	/**
	 * This stays null until IsVisitingActivity returns, and while it is null the search is
	 * refused.
	 */
	private String isVisiting;
	private String customer_name;
	private String customer_code;
	private String employeeName;
	private String employee_code;

	public CustomerVisitingQueryActivity() {
		super("顾客回访查询筛选");
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customervisitingquery);

		initView();
		initListener();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		refuseDialog = new DatePickDialog.Builder(this);

		// The default text has the same shape as the strings chooseDate builds, so DateUtil parses
		// both alike.
		date = SystemUtil.getCurrentTime("yyyy-MM-dd");
		tv_start_date1 = (TextView) findViewById(R.id.tv_start_date1);
		tv_start_date1.setText(date);
		tv_end_date1 = (TextView) findViewById(R.id.tv_end_date1);
		tv_end_date1.setText(date);

		rl_start = (RelativeLayout) findViewById(R.id.rl_start);
		rl_end = (RelativeLayout) findViewById(R.id.rl_end);
		rl_customer_visiting = (RelativeLayout) findViewById(R.id.rl_customer_visiting);
		rl_employee = (RelativeLayout) findViewById(R.id.rl_employee);
		rl_isVisiting = (RelativeLayout) findViewById(R.id.rl_isVisiting);

		tv_employee_name = (TextView) findViewById(R.id.tv_employee_name);
		tv_visiting = (TextView) findViewById(R.id.tv_visiting);
		tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);

		getTv_right().setBackgroundResource(0);
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("确定");
		getTv_right().setTextSize(19);

	}

	private void initListener() {
		rl_start.setOnClickListener(this);
		rl_end.setOnClickListener(this);

		rl_customer_visiting.setOnClickListener(this);
		rl_employee.setOnClickListener(this);
		rl_isVisiting.setOnClickListener(this);

		getTv_right().setOnClickListener(this);

		refuseDialog.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				date = refuseDialog.getDate();
				if (!isEndDate) {
					tv_start_date1.setText(date);
				} else if (isEndDate) {
					tv_end_date1.setText(date);
				}
			}
		});
		refuseDialog.setCancelButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}
	
	/**
	 * Both getters trim the shown text, while onClick reads the text untrimmed.
	 */
	public String getStartDate(){
		return tv_start_date1.getText().toString().trim();
		
	}
	public String getEndDate(){
		return tv_end_date1.getText().toString().trim();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_right: // 确定

			String startTime = tv_start_date1.getText().toString();
			String endTime = tv_end_date1.getText().toString();

			// 字符串转换成日期
			Date startDate = DateUtil.formateDateToStr(startTime);
			Date endDate = DateUtil.formateDateToStr(endTime);

			// A result of 1 is treated as start after end. break leaves the switch, so no search
			// is launched.
			int result = DateUtil.compareDate(startDate, endDate);
			if (result == 1) {// 开始时间不能大于结束时间
				ToastUtil.showToast(this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT);
				break;
			}
			// A ParseException from daysBetween is only printed, and the flow then continues to
			// the visited check and the launch.
			try {
				if (endDate.before(startDate)) { // 当结束日期小于开始日期时
					ToastUtil.showToast(this, "结束时间不能小于开始时间",Toast.LENGTH_SHORT);
					break;
				}

				daysDifference = DateUtil.daysBetween(startDate, endDate);
				// A span of 32 is rejected and exactly 31 passes.
				if (daysDifference > 31) {
					ToastUtil.showToast(this, "查询天数不能大于31天", Toast.LENGTH_SHORT);
					break;
				}

			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			if (isVisiting == null) {
				ToastUtil.showShortToast(this, "是否回访不能为空");
				break;
			}

			// Customer and employee are optional. When they were not picked, their name and code
			// extras are put as null.
			Intent intent = new Intent(this, CustomerVisitingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("startTime", startTime);
			bundle.putString("endTime", endTime);

			bundle.putString("isVisiting", isVisiting); // 是否回访
			bundle.putString("customer_name", customer_name); // 顾客名字
			bundle.putString("employeeName", employeeName); // 员工名字

			bundle.putString("customer_code", customer_code); // 顾客编码
			bundle.putString("employee_code", employee_code); // 员工编码
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.rl_start: // 开始日期
			chooseDate(true);
			break;
		case R.id.rl_end: // 结束日期
			chooseDate(false);
			break;
		case R.id.rl_customer_visiting: // 选择顾客
			Intent intent_customerVisiting = new Intent(this,
					QueryCustomerActivity.class);
			startActivityForResult(intent_customerVisiting, 0);
			break;
		case R.id.rl_employee: // 选择员工
			Intent intent_employee = new Intent(this,
					EmployeeAllQueryActivity.class);
			startActivityForResult(intent_employee, 1);
			break;
		case R.id.rl_isVisiting: // 选择是否回访
			Intent intent_isVisiting = new Intent(this, IsVisitingActivity.class);
			startActivityForResult(intent_isVisiting, 2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are read only on RESULT_OK, so a cancelled picker keeps any earlier choice.
		if (RESULT_OK == resultCode) {
			if (requestCode == 0) { // 顾客
				customer_name = data.getStringExtra("customer_name"); // 顾客名字
				tv_customer_name.setText(customer_name);
				tv_customer_name.setVisibility(View.VISIBLE);
				customer_code = data.getStringExtra("customer_code"); // 顾客编码
			}
			if (requestCode == 1) { // 员工
				employeeName = data.getStringExtra("employee_Name"); // 员工名字
				tv_employee_name.setText(employeeName);
				tv_employee_name.setVisibility(View.VISIBLE);
				employee_code = data.getStringExtra("employee_code"); // 员工编码
			}
			if (requestCode == 2) { // 是否回访
				// The returned "yes_no" text is displayed and forwarded to the search unchanged.
				isVisiting = data.getStringExtra("yes_no"); // 是否回访
				tv_visiting.setText(isVisiting);
				tv_visiting.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * @param flag
	 *            true表示开始日期，false表示结束日期
	 */
	protected void chooseDate(final boolean flag) {
		// The picker always opens on today's date, whatever the field currently holds.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(
				CustomerVisitingQueryActivity.this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The month is shifted from zero-based and both parts are padded. For
						// example, index 10 and day 7 give "-11-07" after the year.
						date = year
								+ "-"
								+ ((monthOfYear + 1) <= 9 ? "0"
										+ (monthOfYear + 1)
										: (monthOfYear + 1))
								+ "-"
								+ (dayOfMonth <= 9 ? "0" + dayOfMonth
										: dayOfMonth);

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
