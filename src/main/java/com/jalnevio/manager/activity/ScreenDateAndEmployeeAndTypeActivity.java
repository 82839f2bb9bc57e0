/*
 * Adds an employee-type filter to the inherited date and employee screening screen. The type field
 * can be changed only when the chosen start and end dates differ. On equal dates it is greyed and
 * preset to 全部, and this state is set again after the first data load and after each date choice.
 * A picked type comes back from EmployeeTypeActivity, check validates the range and type before a
 * query, and setResult hands dates, an optional employee code and the type back to the caller.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnevio.manager.R;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.ToastUtil;

import java.text.ParseException;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_screen_date_employee_type)
public class ScreenDateAndEmployeeAndTypeActivity extends ScreenDateAndEmployeeActivity {


	@ViewInject(R.id.tv_employee_type)
	private TextView tvEmployeeType;

	@ViewInject(R.id.tv_start_date1)
	private TextView tvStartTime;// 开始时间
	@ViewInject(R.id.tv_end_date1)
	private TextView tvEndTime; // 结束时间


	@Override
	protected void initData() {
		super.initData();
		// Runs after the inherited setup so the type field matches the initial dates.
		checkStateAndChangeTextColor();
	}

	@Event(R.id.rl_select_type)
	private void chooseEmployeeType(View view) {
		// On a single-day range the picker stays closed, so the preset 全部 cannot be changed.
		if (checkState()) {
			startActivityForResult(new Intent(this, EmployeeTypeActivity.class), EmployeeTypeActivity.CHOOSE_EMPLOYEE_TYPE);
		}
	}

	private boolean checkState(){
		return !getStartDate().equals(getEndDate());
	}

	@Override
	protected void onDateChooseFinish() {
		super.onDateChooseFinish();
		checkStateAndChangeTextColor();
	}

	private void checkStateAndChangeTextColor(){
		// The enabled case clears the text, so check rejects the query until a type is picked.
		if (checkState()) {
			tvEmployeeType.setTextColor(Color.parseColor("#666666"));
			tvEmployeeType.setText("");
		} else {
			tvEmployeeType.setTextColor(Color.parseColor("#dddddd"));
			tvEmployeeType.setText("全部");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or empty results leave the current type text unchanged.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == EmployeeTypeActivity.CHOOSE_EMPLOYEE_TYPE) {
				String type = data.getStringExtra("employee_type");
				tvEmployeeType.setText(type);

			}
		}
	}

	@Override
	protected void setResult() {
		Intent data = new Intent();
		data.putExtra(START_TIME, getStartDate());
		data.putExtra(END_TIME, getEndDate());
		if(serializableExtra != null) {
			data.putExtra(EMPLOYEE_CODE, serializableExtra.getCode());
		}
		// Sends whatever the field shows, which is 全部 on a same-day range.
		data.putExtra("employee_type", tvEmployeeType.getText().toString());
		setResult(RESULT_OK, data);
		finish();
	}

	/** 查询前检查  */
	@Override
	protected boolean check(){
		boolean checkOk=false;
		String startTime = tvStartTime.getText().toString();
		String endTime = tvEndTime.getText().toString();
		// Dates are parsed from the displayed labels, not from getStartDate and getEndDate.
		Date startDate = DateUtil.formateDateToStr(startTime);
		Date endDate = DateUtil.formateDateToStr(endTime);
		try {
			if(DateUtil.compareDate(startDate, endDate)==1){
				ToastUtil.showToast(this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT);
			}else if(endDate.before(startDate)){
				ToastUtil.showToast(this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT);
			}else if(DateUtil.daysBetween(startDate, endDate)>31){
				ToastUtil.showToast(this, "查询天数不能大于31天", Toast.LENGTH_SHORT);
			}else if(TextUtils.isEmpty(tvEmployeeType.getText().toString().trim())){//检查员工分类
				ToastUtil.showShortToast(this,"员工分类不能为空");
			}else{
				checkOk=true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return checkOk;
	}


}
