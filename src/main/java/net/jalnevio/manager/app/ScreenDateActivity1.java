/*
 * Lets the user choose a start and end date by tapping two rows that open the platform date
 * picker, then returns the pair to the calling screen. Both dates begin as today's date. When the
 * right title-bar button is tapped, the range is checked: the start may not be later than the end,
 * and the span may be at most 31 days. A failed check shows a toast and keeps the screen open. A
 * passing range is sent back as "startTime" and "endTime" extras with RESULT_OK, and the activity
 * finishes.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.PushMsgBody;
import com.jalnevio.manager.utils.DateUtil;
import net.jalnevio.manager.util.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.manager.view.DatePickDialog;
import net.jalnevio.managerClient.R;

public class ScreenDateActivity1 extends BaseActivity implements
		OnClickListener {

	private RelativeLayout rl_start, rl_end, rl_follow;
	private TextView tv_end_date1, tv_start_date1;
	private String date, name;
	private ArrayList<PushMsgBody> msgList = new ArrayList<PushMsgBody>();
	private int position;
	private DatePickDialog.Builder refuseDialog;
	
	private boolean isEndDate = false ;
	private int daysDifference;
	private String start_time,end_time ;

	public ScreenDateActivity1() {
		super("筛选");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screendate);
		initView();
		initListener();
	}

	private void initView() {
		refuseDialog = new DatePickDialog.Builder(this);
		// Today's date in yyyy-MM-dd goes into both fields, so the initial zero-day range passes
		// every check. The picker callback later reuses this field for the last picked date.
		date = SystemUtil.getCurrentTime("yyyy-MM-dd");
		tv_start_date1 = (TextView) findViewById(R.id.tv_start_date1);
		tv_start_date1.setText(date);
		tv_end_date1 = (TextView) findViewById(R.id.tv_end_date1);
		tv_end_date1.setText(date);
		rl_start = (RelativeLayout) findViewById(R.id.rl_start);
		rl_end = (RelativeLayout) findViewById(R.id.rl_end);
		getTv_right().setBackgroundResource(0) ;
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setText("确定");
		getTv_right().setTextSize(19);
	}

	private void initListener() {
		rl_start.setOnClickListener(this);
		rl_end.setOnClickListener(this);
		getTv_right().setOnClickListener(this) ;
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
			// The untrimmed text of each field is parsed here and also returned as-is, not the
			// trimmed values from getStartDate and getEndDate.
			String startTime = tv_start_date1.getText().toString();
			String endTime = tv_end_date1.getText().toString();
			// 把字符串转换成日期
			Date startDate = DateUtil.formateDateToStr(startTime);
			Date endDate = DateUtil.formateDateToStr(endTime);
			// A result of 1 from compareDate is treated as the start being later than the end.
			if (DateUtil.compareDate(startDate, endDate) == 1) {
				ToastUtil.showToast(this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT);
				return;
			}
			// 对用户选择的日期进行一个限制
			try {
				// 选择的结束时间不能小于开始时间
				if (endDate.before(startDate)) {
					ToastUtil.showToast(this, "结束时间不能小于开始时间",Toast.LENGTH_SHORT);
					return;
				}
				// If daysBetween throws, the stack trace is printed and control falls through to
				// return the range without the 31-day check.
				daysDifference = DateUtil.daysBetween(startDate, endDate);
				// A span of exactly 31 days passes, while 32 days is refused.
				if (daysDifference > 31) {
					ToastUtil.showToast(this, "查询天数不能大于31天",Toast.LENGTH_SHORT);
					return;
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("startTime",startTime);
			bundle.putString("endTime",endTime);
			intent.putExtras(bundle);
			
			setResult(RESULT_OK, intent);
			finish() ;
			break;
		case R.id.rl_start:
			chooseDate(true);
			break;
		case R.id.rl_end:
			chooseDate(false);
			break;
		default:
			break;
		}
	}
	
	protected void chooseDate(final boolean flag) {
		// The picker always opens on today's date, whatever date the tapped row currently shows.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// DatePicker months are zero-based, hence the +1. Values of 9 or less get
						// a leading zero, so month index 1 and day 5 become "02" and "05". This
						// matches the yyyy-MM-dd text set in initView.
						date = new StringBuilder()
									.append(year)
									.append("-")
									.append(((monthOfYear + 1) <= 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)))
									.append("-")
									.append((dayOfMonth <= 9 ? "0" + dayOfMonth : dayOfMonth))
									.toString();
						// flag is true only when the rl_start row was tapped, so the picked date
						// goes to the start field. Otherwise it goes to the end field.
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
