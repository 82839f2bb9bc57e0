/*
 * Filter screen for the employee-capacity chart: the user sets a start and end date, an employee
 * classification and a follow-up employee, and the confirm button opens ChartActivity with query
 * parameters. Both date fields start at today's date. Each pick in chooseDate recomputes the day
 * span and, when it is nonzero, clears the classification so it must be chosen again.
 * Classification and employee come back through onActivityResult under request codes 1 and 0.
 * Confirm checks date order, a span of at most 31 days and a non-empty classification, then sends
 * SubscribeParams plus the span.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.Employee;
import com.jalnevio.manager.entity.SubscribeParams;
import net.jalnevio.manager.util.AppConfig;
import com.jalnevio.manager.utils.DateUtil;
import net.jalnevio.manager.util.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.manager.view.DatePickDialog;
import net.jalnevio.managerClient.R;

/**
 * 类描述：员工产能筛选界面
 */
public class ScreenEmployeeCapacityActivity extends BaseActivity implements View.OnClickListener, EmployeeQueryActivity.SelectEmp {

	private RelativeLayout rl_start;
	private RelativeLayout rl_end;
	private RelativeLayout rl_follow;
	private RelativeLayout rl_employee_classify;
	private TextView tv_start_date1;
	private TextView tv_end_date1;

	private TextView tv_employee_classify;
	private TextView tv_employee_name;
	private TextView tv_follow_employee;
	

	/**
	 * Last chosen date as yyyy-MM-dd text, written by both the custom dialog and the system date
	 * picker.
	 */
	private String date;
	private boolean isEndDate;
	/**
	 * Custom date dialog whose confirm and cancel buttons are wired in initListener.
	 */
	private DatePickDialog.Builder refuseDialog;
	private String startTime;
	private String endTime;
	private Date startDate;
	private Date endDate;
	private ArrayList<Employee> empList;
	private RelativeLayout rl_emp_classify;
	/**
	 * Classification text returned by EmployeeClassify under the "sales" or "service" extra, sent
	 * as the query type.
	 */
	private String employeeClassify;
	/**
	 * Code of the follow-up employee from request 0; stays null until one is picked, and is sent
	 * with the query as it is.
	 */
	private String employeeCode;
	private String employeeName;
	/**
	 * Set only by the getSelectEmp callback, apart from employeeName and employeeCode, which the
	 * query uses.
	 */
	private String selectEmpName;
	public String selectEmpCode;
	/**
	 * Day span between the two fields, recomputed after a date pick, on the classification row and
	 * on confirm, and passed to ChartActivity.
	 */
	private int daysDifference;
	private Boolean flag1;


	public ScreenEmployeeCapacityActivity() {
		super("筛选");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_empcapacity);
		initView();
		initListener();
	}

	private void initView() {
		
		refuseDialog = new DatePickDialog.Builder(this);
		// Both fields start on the same day, so the first span computed is 0.
		date = SystemUtil.getCurrentTime("yyyy-MM-dd");
		tv_start_date1 = (TextView) findViewById(R.id.tv_start_date1);
		tv_start_date1.setText(date);
		tv_end_date1 = (TextView) findViewById(R.id.tv_end_date1);
		tv_end_date1.setText(date);

		rl_start = (RelativeLayout) findViewById(R.id.rl_start);
		rl_end = (RelativeLayout) findViewById(R.id.rl_end);
		rl_follow = (RelativeLayout) findViewById(R.id.rl_follow);
		rl_emp_classify = (RelativeLayout) findViewById(R.id.rl_emp_classify);
		tv_employee_classify = (TextView) findViewById(R.id.tv_employee_classify);
		tv_employee_name = (TextView) findViewById(R.id.tv_employee_name);
		tv_follow_employee = (TextView) findViewById(R.id.tv_follow_employee);
		
		// Turns the title bar's right control into a plain text confirm button with no background.
		getTv_right().setBackgroundResource(0);
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("确定");
		getTv_right().setTextSize(19);
	}

	private void initListener() {
		rl_start.setOnClickListener(this);
		rl_end.setOnClickListener(this);
		rl_follow.setOnClickListener(this);
		rl_emp_classify.setOnClickListener(this);
		getTv_right().setOnClickListener(this);

		refuseDialog.setPositiveButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Copies the custom dialog's date into the start field unless isEndDate selects
				// the end field.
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
			public void onClick(View arg0) {

			}
		});

	}

	/**
	 * 获取开始日期
	 * @return
	 */
	public String getStartDate() {
		return tv_start_date1.getText().toString().trim();
	}
	/**
	 * 获取结束日期
	 * @return
	 */
	public String getEndDate() {
		return tv_end_date1.getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Confirm: every failed check shows a message and breaks before any activity is started.
		case R.id.text_right:
			startTime = tv_start_date1.getText().toString();
			endTime = tv_end_date1.getText().toString();
				startDate = DateUtil.formateDateToStr(startTime);
				endDate = DateUtil.formateDateToStr(endTime);
			// A compareDate result of 1 is treated as start after end.
			if (DateUtil.compareDate(startDate, endDate) == 1) {
				ToastUtil.showToast(this, "开始日期不能大于结束日期", 0);
				break;
			}
			try {
				if (endDate.before(startDate)) {
					Toast.makeText(this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
					break;
				}else{
					// Spans over 31 are rejected; a 40-day range stops here and a 31-day range
					// passes.
					daysDifference = DateUtil.daysBetween(startDate, endDate);
					if (daysDifference > 31) {
						Toast.makeText(this, "查询天数不能大于31天", Toast.LENGTH_SHORT).show();
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			flag1 = true;
			// The classification must be non-empty; chooseDate blanks it whenever the span is
			// nonzero.
			if (flag1 && TextUtils.isEmpty(tv_employee_classify.getText().toString().trim())) {
				ToastUtil.showShortToast(this, "员工类型不能为空");
				break;
			}
		
			String shopCode = AppConfig.getShopCode(this);
			String managerLoginNumber = AppConfig.getMobile(this);
			// Dates go in as the raw field text, not the parsed Date objects.
			SubscribeParams subscribeParams = new SubscribeParams("员工产能查询", managerLoginNumber, shopCode,startTime,
					endTime);
			subscribeParams.setType(employeeClassify);
			subscribeParams.setEmployeeCode(employeeCode);
	
			Intent intent = new Intent(this, ChartActivity.class);
			// Carries the span from the check above, which the chart receives with the parameters.
			intent.putExtra("daysDifference", getDaysDifference());
			if (intent != null) {
				intent.putExtra("params", subscribeParams.getParams());
				startActivity(intent);
			}
			
			break;
		// true sends the picked date to the start field and false to the end field.
		case R.id.rl_start:  //开始日期
			this.chooseDate(true);
			break;
			
		case R.id.rl_end:  //结束日期
			this.chooseDate(false);
			break;
		case R.id.rl_follow:   //跟进人
			Intent intent1 = new Intent(this, EmployeeQueryActivity.class);
			// Request code 0 matches the branch in onActivityResult that reads employee_Name and
			// employee_Code.
			startActivityForResult(intent1, 0);
			break;
		case R.id.rl_emp_classify:  //员工类别
			startTime = tv_start_date1.getText().toString();
			endTime = tv_end_date1.getText().toString();
				startDate = DateUtil.formateDateToStr(startTime);
				endDate = DateUtil.formateDateToStr(endTime);
				try {
				// Span from the current field text; if parsing fails, the previous value is kept.
				daysDifference = DateUtil.daysBetween(startDate, endDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			// The classification picker opens only when the span is nonzero; at 0 the field shows
			// "全部" after a date pick.
			if (daysDifference != 0) {
			Intent intent2 = new Intent(this, EmployeeClassify.class);
			startActivityForResult(intent2, 1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Result codes from EmployeeClassify: 10 carries the "sales" extra and 20 the "service" extra,
	 * both under request code 1.
	 */
	private int RESULT_OK_SALSE = 10;
	private int RESULT_OK_SERVICE = 20;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Employee picker result: shows the name and keeps the code for the query.
		if (resultCode == RESULT_OK && requestCode == 0) {
			this.employeeName = data.getStringExtra("employee_Name");
			tv_employee_name.setText(employeeName);
			tv_employee_name.setVisibility(View.VISIBLE);
			this.employeeCode = data.getStringExtra("employee_Code");
		}

		if (resultCode == RESULT_OK_SALSE) {
			if (requestCode == 1) {
				this.employeeClassify = data.getStringExtra("sales");
				tv_employee_classify.setText(employeeClassify);
				tv_employee_classify.setVisibility(View.VISIBLE);
			}

		} else if (resultCode == RESULT_OK_SERVICE) {
			if (requestCode == 1) {
				this.employeeClassify = data.getStringExtra("service");
				tv_employee_classify.setText(employeeClassify);
				tv_employee_classify.setVisibility(View.VISIBLE);
			}
		}

	}
	
	public String getSelectEmpName() {
		return selectEmpName;
	}
	public String getSelectEmpCode() {
		return selectEmpCode;
	}
	@Override
	public void getSelectEmp(String employeeName, String employeeCode) {
		this.selectEmpName = employeeName;
		this.selectEmpCode = employeeCode;
	}
	
	public int getDaysDifference() {
		return daysDifference;
	}

	/**
	 * 日历选择
	 * @param flag 
	 */
	protected void chooseDate(final boolean flag) {
		// The system picker opens on today's date, not on the date already in the field.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Calendar months run from 0, so 1 is added; month index 2 and day 5 give "03" and
				// "05".
				date = year + "-" + ((monthOfYear + 1) <= 9 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-"
						+ (dayOfMonth <= 9 ? ("0" + dayOfMonth) : dayOfMonth);
				if (flag) {
					tv_start_date1.setText(date);
				} else {
					tv_end_date1.setText(date);
				}
				// Both fields are read back so the span uses the newly picked date and the other,
				// unchanged one.
				startTime = tv_start_date1.getText().toString();
				endTime = tv_end_date1.getText().toString();
					startDate = DateUtil.formateDateToStr(startTime);
					endDate = DateUtil.formateDateToStr(endTime);
					try {
			  	 daysDifference = DateUtil.daysBetween(startDate, endDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// A nonzero span clears the classification in dark grey, forcing a new pick
					// before confirm; a zero span shows "全部" in light grey.
					if(daysDifference !=0){
					    tv_employee_classify.setTextColor(Color.parseColor("#666666"));
					    tv_employee_classify.setText("");
					    flag1 = true;
					}else {
						tv_employee_classify.setTextColor(Color.parseColor("#dddddd"));
						tv_employee_classify.setText("全部");
					}
			}
		}, year, monthOfYear, dayOfMonth);
		dialog.show();
	}

	
}
