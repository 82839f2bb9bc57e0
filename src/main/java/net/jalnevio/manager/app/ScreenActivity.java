/*
 * Lets the user pick a start date, an end date and optionally an employee, then returns them to
 * the caller as an activity result. Both dates start as today in yyyy-MM-dd form and are changed
 * through a platform DatePickerDialog. The employee comes back from EmployeeQueryActivity under
 * request code 1. Pressing confirm checks the range, and if it passes, the activity finishes with
 * RESULT_OK and the extras "startTime", "endTime", "employee_code" and "employee_mobile".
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
import com.jalnevio.manager.utils.DateUtil;
import net.jalnevio.manager.util.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.manager.view.DatePickDialog;
import net.jalnevio.managerClient.R;

public class ScreenActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_start_date1;
	private TextView tv_end_date1;
	private RelativeLayout rl_start;
	private RelativeLayout rl_end;
	private RelativeLayout rl_follow;
	/**
	 * Holds the last date written to either text view, in yyyy-MM-dd form.
	 */
	private String date; // 当前选中的日期
	private DatePickDialog.Builder refuseDialog;
	/**
	 * Picks which text view the DatePickDialog's confirm button writes to; false, the default,
	 * targets the start date.
	 */
	private boolean isEndDate;
	private TextView tv_employee_name;
	private String employeeCode;
	/**
	 * These stay null until EmployeeQueryActivity returns; the confirm handler turns a null code
	 * or phone into an empty string.
	 */
	private String employeeName;
	private String employeePhone;
	/**
	 * Whole days from start to end as computed by DateUtil.daysBetween on confirm.
	 */
	private int daysDifference;

	public ScreenActivity() {
		super("筛选");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);

		initView();
		initListener();
	}

	private void initView() {
		refuseDialog = new DatePickDialog.Builder(this);
		// Today's date is used for both fields, so confirming without picking anything yields a
		// one-day range.
		date = SystemUtil.getCurrentTime("yyyy-MM-dd");
		tv_start_date1 = (TextView) findViewById(R.id.tv_start_date1);
		tv_start_date1.setText(date);

		tv_end_date1 = (TextView) findViewById(R.id.tv_end_date1);
		tv_end_date1.setText(date);

		rl_start = (RelativeLayout) findViewById(R.id.rl_start);
		rl_end = (RelativeLayout) findViewById(R.id.rl_end);
		rl_follow = (RelativeLayout) findViewById(R.id.rl_follow);

		tv_employee_name = (TextView) findViewById(R.id.tv_employee_name);

		getTv_right().setBackgroundResource(0);
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("确定");
		getTv_right().setTextSize(19);
	}

	private void initListener() {
		rl_start.setOnClickListener(this);
		rl_end.setOnClickListener(this);
		rl_follow.setOnClickListener(this);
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

	public String getStartDate() {
		return tv_start_date1.getText().toString().trim();
	}

	public String getEndDate() {
		return tv_end_date1.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_right: {
			String startTime = tv_start_date1.getText().toString();
			String endTime = tv_end_date1.getText().toString();
			Date startDate = DateUtil.formateDateToStr(startTime);
			Date endDate = DateUtil.formateDateToStr(endTime);
			// Three checks in turn reject the range with a toast and keep the screen open. The
			// first rejects when DateUtil.compareDate returns 1, the second when the end is before
			// the start, and the third when the span exceeds 31 days, so a daysBetween result of
			// 31 passes and 32 fails.
			if (DateUtil.compareDate(startDate, endDate) == 1) {
				ToastUtil.showToast(this, "开始日期不能大于结束日期",
						Toast.LENGTH_SHORT);
				break;
			}
			try {
				if (endDate.before(startDate)) {
					ToastUtil.showToast(this, "结束时间不能小于开始时间",
							Toast.LENGTH_SHORT);
					break;
				}
				daysDifference = DateUtil.daysBetween(startDate,
						endDate);
				if (daysDifference > 31) {
					ToastUtil.showToast(this, "查询天数不能大于31天",
							Toast.LENGTH_SHORT);
					break;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("startTime", startTime);
			bundle.putString("endTime", endTime);
			// Empty strings stand in for an employee that was never chosen, so the caller always
			// receives both keys.
			bundle.putString("employee_code",
					(employeeCode == null) ? "" : employeeCode);
			bundle.putString("employee_mobile",
					(employeePhone == null) ? ""
							: employeePhone);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
		case R.id.rl_start:
			// true makes chooseDate write the start date view; false writes the end date view.
			chooseDate(true);
			break;
		case R.id.rl_end:
			chooseDate(false);
			break;
		case R.id.rl_follow: {
			Intent intent = new Intent(this, EmployeeQueryActivity.class);
			// Request code 1 is the one onActivityResult checks for.
			startActivityForResult(intent, 1);
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request code 1 is read; its extras replace any earlier
		// selection, and the name label becomes visible.
		if (resultCode == RESULT_OK && requestCode == 1) {
			// 获取员工名称
			employeeName = data.getStringExtra("employee_Name");
			// 获取员工code
			employeeCode = data.getStringExtra("employee_Code");
			// 员工电话
			employeePhone = data.getStringExtra("employee_Mobile");
			tv_employee_name.setText(employeeName);
			tv_employee_name.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 选择日期弹框
	 * 
	 * @param flag
	 *            开始或结束更换
	 */
	protected void chooseDate(final boolean flag) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// The picker opens on today's date rather than on the date currently shown in the field.
		DatePickerDialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker's month is zero-based, so one is added, and a month or day
						// below 10 gets a leading zero. For example, monthOfYear 2 and dayOfMonth
						// 5 give the suffix "-03-05".
						date = year
								+ "-"
								+ (monthOfYear + 1 <= 9 ? "0"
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
