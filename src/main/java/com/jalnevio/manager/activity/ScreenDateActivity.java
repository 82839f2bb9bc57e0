/*
 * Lets the user pick a start date and an end date and returns them to the caller. Both dates start
 * as today. Tapping either row opens a date picker that writes a zero-padded yyyy-MM-dd string
 * into the matching TextView and then calls the onDateChooseFinish hook. The toolbar's confirm
 * button runs check, and only when that passes does setResult send both dates back with RESULT_OK
 * and finish. Subclasses can extend the result or react to picks by overriding setResult and
 * onDateChooseFinish.
 */
package com.jalnevio.manager.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_screendate)
public class ScreenDateActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Intent extra keys for the returned dates; SatisfactionSurveyActivity reads its range under
	 * the same names.
	 */
	public static final String START_TIME="startTime";
	public static final String END_TIME="endTime";

	public static final int REQUEST_CODE_SCREEN_DATE=1101;

	@ViewInject(R.id.tv_start_date1)
	private TextView tvStartTime;// 开始时间
	@ViewInject(R.id.tv_end_date1)
	private TextView tvEndTime; // 结束时间
	@ViewInject(R.id.rl_start)
	private RelativeLayout rlStartTime;// 开始时间布局
	@ViewInject(R.id.rl_end)
	private RelativeLayout rlEndTime;// 结束时间布局

	/**
	 * Last formatted date string, written by initData and the picker callback; check and setResult
	 * read the TextViews, not this field.
	 */
	private String date;

	/**
	 * Reads the date back from its TextView, so the returned value is whatever was last displayed,
	 * trimmed.
	 */
	public String getStartDate(){
		return tvStartTime.getText().toString().trim();
	}

	public String getEndDate(){
		return tvEndTime.getText().toString().trim();
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_start:
				chooseDate(true);
				break;

			case R.id.rl_end:
				chooseDate(false);
				break;

		}
	}




	/** 查询前检查 */
	protected boolean check() {
		// Stays false unless every rule passes, including when daysBetween throws ParseException.
		boolean checkOk = false;
		String startTime = tvStartTime.getText().toString();
		String endTime = tvEndTime.getText().toString();
		Date startDate = DateUtil.formateDateToStr(startTime);
		Date endDate = DateUtil.formateDateToStr(endTime);
		try {
			// A compareDate result of 1 is treated as the start falling after the end.
			if (DateUtil.compareDate(startDate, endDate) == 1) {
				ToastUtil.showToast(this, "开始日期不能大于结束日期",
						Toast.LENGTH_SHORT);
			} else if (endDate.before(startDate)) {
				ToastUtil.showToast(this, "结束时间不能小于开始时间",
						Toast.LENGTH_SHORT);
			} else if (DateUtil.daysBetween(startDate, endDate) > 31) {
				ToastUtil.showToast(this, "查询天数不能大于31天",
						Toast.LENGTH_SHORT);
			} else {
				checkOk = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return checkOk;

	}

	protected void chooseDate(final boolean flag) {
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		// Calendar months are 0-based and the dialog takes them the same way, so there is no
		// adjustment here; the +1 happens only when formatting.
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog picker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						// Builds the date with padding: month index 2 and day 5 become "-03-05",
						// while index 10 and day 12 give "-11-12".
						date = year
								+ "-"
								+ (monthOfYear
								+ 1 <= 9 ? "0"
								+ (monthOfYear + 1)
								: (monthOfYear + 1))
								+ "-"
								+ (dayOfMonth <= 9 ? "0" + dayOfMonth
								: dayOfMonth);
						if (flag) {
							tvStartTime.setText(date);
						} else {
							tvEndTime.setText(date);
						}
						// Runs after the TextView is updated, so an override sees the new date
						// through getStartDate or getEndDate.
						onDateChooseFinish();
					}

				}, currentYear, currentMonth, currentDay) {
			@Override
			protected void onStop() {
			}
		};
		picker.show();
	}

	/**
	 * Empty hook for subclasses to respond after each date pick.
	 */
	protected void onDateChooseFinish() {
	}

	@Override
	protected void initData() {
		// Defaults both ends to today, a range that passes check.
		date = SystemUtil.getCurrentTime("yyyy-MM-dd");
		tvStartTime.setText(date);
		tvEndTime.setText(date);
		rlStartTime.setOnClickListener(this);
		rlEndTime.setOnClickListener(this);

	}

	@Override
	protected void initActionBar() {
		getmToolBarHelper().setToolBarTitle("筛选");
		getmToolBarHelper().setRightText("确定");
		getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An invalid range only shows a toast and keeps the screen open.
				if(check()){
					setResult();
				}
			}
		});

	}

	protected void setResult() {
		Intent data = new Intent();
		data.putExtra(START_TIME, getStartDate());
		data.putExtra(END_TIME, getEndDate());
		setResult(RESULT_OK, data);
		finish();
	}
}
