/*
 * Filter screen where the user picks a start date, an end date and an employee, then confirms to
 * open SatisfactionSurveyActivity for that selection. Both date fields start as today's date in
 * yyyy-MM-dd form, and chooseDate rewrites one of them from a platform date picker. Picking an
 * employee launches EmployeeQueryActivity with request code 0, and onActivityResult stores the
 * returned name and code. The confirm branch of onClick reads the two date texts back, checks
 * their order and span, and only then passes them with the stored employee code as intent extras.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.jalnevio.manager.activity.SatisfactionSurveyActivity;
import com.jalnevio.manager.activity.ScreenSatisfactionDetailActivity;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.Employee;
import com.jalnevio.manager.entity.SubscribeParams;
import net.jalnevio.manager.util.AppConfig;
import com.jalnevio.manager.utils.DateUtil;
import net.jalnevio.manager.util.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.manager.view.DatePickDialog;
import net.jalnevio.managerClient.R;

public class ScreenSatisfactionSurveyActivity extends BaseActivity implements View.OnClickListener, EmployeeQueryActivity.SelectEmp {
	private TextView tv_start_date1, tv_end_date1,tv_employee_name;
	private RelativeLayout rl_start, rl_end;
	private DatePickDialog.Builder refuseDialog;
	private ScreenSatisfactionDetailActivity mActivity;
	/**
	 * Whole days from start to end, as returned by DateUtil.daysBetween during confirmation.
	 */
	private int daysDifference;
	/**
	 * Shared by both date-picker callbacks, so it holds whichever date was picked most recently.
	 */
	private String date,selectEmpName,employeeName,employeeCode;
	private boolean isEndDate;
	private RelativeLayout rl_employee_classify,rl_follow;
	private ArrayList<Employee> empList;
	public String selectEmpCode;
	
	public ScreenSatisfactionSurveyActivity() {
		super("筛选");
	}
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);
		initView();
		initListener();
	}
    
	// 初始化组件
	private void initView() {
		refuseDialog = new DatePickDialog.Builder(ScreenSatisfactionSurveyActivity.this);
		date = SystemUtil.getCurrentTime("yyyy-MM-dd");
		tv_start_date1 = (TextView) findViewById(R.id.tv_start_date1);
		tv_start_date1.setText(date);// 设置初始显示为当前日期
		tv_end_date1 = (TextView) findViewById(R.id.tv_end_date1);
		tv_end_date1.setText(date);// 设置初始显示为当前日期
		rl_start = (RelativeLayout) findViewById(R.id.rl_start);
		rl_end = (RelativeLayout) findViewById(R.id.rl_end);
		rl_follow = (RelativeLayout) findViewById(R.id.rl_follow);
		tv_employee_name = (TextView) findViewById(R.id.tv_employee_name);
		getTv_right().setBackgroundResource(0);
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("确定");
		getTv_right().setTextSize(19f);// 设置字体大小
	}
	// 监听事件
	private void initListener() {
		rl_start.setOnClickListener(this);
		rl_end.setOnClickListener(this);
		rl_follow.setOnClickListener(this);
		getTv_right().setOnClickListener(this);
		refuseDialog.setPositiveButton("确定",
				new android.view.View.OnClickListener() {
					public void onClick(View v) {
						date = refuseDialog.getDate();
						if (!isEndDate)
							tv_start_date1.setText(date);
						else if (isEndDate) {
							tv_end_date1.setText(date);
						}
					}
				});
		refuseDialog.setCancelButton("取消",
				new android.view.View.OnClickListener() {
					public void onClick(View v) {

					}
				});
	}

	/**
	 * The trimmed field text is what later goes into the intent extras, so it must stay in the
	 * yyyy-MM-dd form the pickers write.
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
			Date startDate = DateUtil.formateDateToStr(startTime);
			Date endDate = DateUtil.formateDateToStr(endTime);
			// A result of 1 from compareDate shows a toast and leaves the switch, so no screen is
			// opened.
			if(DateUtil.compareDate(startDate, endDate)==1){
				ToastUtil.showToast(this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT);
				break;
			}else{
				try {
					if(endDate.before(startDate)) {
						Toast.makeText(this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT)
						.show();
						break;
					}else{
						// An end date 31 days after the start passes; one 32 days after gives 32,
						// which is over 31, so it is refused.
						daysDifference = DateUtil.daysBetween(startDate, endDate);//endDate减去startDate得到的是相差天数
						if(daysDifference>31){
							Toast.makeText(this, "查询天数不能大于31天", Toast.LENGTH_SHORT).show();
							break;
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		
			SubscribeParams subscribeParams = new SubscribeParams("满意度调查", 
					AppConfig.getMobile(ScreenSatisfactionSurveyActivity.this), 
					AppConfig.getShopCode(ScreenSatisfactionSurveyActivity.this),
					getStartDate(), getEndDate());//获取输入框中的日期，作为传参
			subscribeParams.setEmployeeCode("11701");
			Intent intent = new Intent(ScreenSatisfactionSurveyActivity.this, SatisfactionSurveyActivity.class);
			intent.putExtra("startTime", getStartDate());
			intent.putExtra("endTime", getEndDate());
			// employeeCode stays null until an employee has been returned, so this extra is null
			// when none was chosen.
			intent.putExtra("employee_mobile", employeeCode);
			startActivity(intent);
			break;
		case R.id.rl_start:
			chooseDate(true);// true代表开始日期
			break;
		case R.id.rl_end:
			chooseDate(false);// false代表结束日期
			break;
		case R.id.rl_follow:
			Intent intent2 = new Intent(ScreenSatisfactionSurveyActivity.this,
					EmployeeQueryActivity.class);
			startActivityForResult(intent2, 0);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 0, the employee query, updates the name and
		// code.
		if (resultCode == RESULT_OK && requestCode == 0) {
			employeeName = data.getStringExtra("employee_Name");
			tv_employee_name.setText(employeeName);
			employeeCode = data.getStringExtra("employee_Code");
			}
	}
	public String getSelectEmpName(){
		return selectEmpName;
	}
	public String getSelectEmpCode(){
		return selectEmpCode;
	}
	@Override
	public void getSelectEmp(String selectEmpName, String selectEmpCode) {
		this.selectEmpName = selectEmpName;
		this.selectEmpCode = selectEmpCode;
	}
	//选择日期
	protected void chooseDate(final boolean flag) {
		// The picker always opens on today's date, not on the date already shown in the field.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, so 1 is added, and single digits get a
						// leading zero: monthOfYear 2 and dayOfMonth 5 give the suffix -03-05,
						// keeping the text parseable by the confirm checks.
						date = year
								+ "-"
								+ (monthOfYear + 1 <= 9 ? "0"
										+ (monthOfYear + 1)
										: (monthOfYear + 1)) + "-"
								+ (dayOfMonth <= 9 ? "0" + dayOfMonth
										: dayOfMonth);
						// flag is true for the start field and false for the end field, matching
						// the calls from onClick.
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
