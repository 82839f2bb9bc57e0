/*
 * Extends the date screen with an employee picker. Tapping the person row opens
 * AllEmployeSortedActivity, and the returned employee's name is shown. Its code is then added to
 * the result under EMPLOYEE_CODE alongside the two dates; with no pick, the result carries the
 * dates only.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.entity.EmployeeAllBean;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_screen_date_employee)
public class ScreenDateAndEmployeeActivity extends ScreenDateActivity {

	public static final String EMPLOYEE_CODE = "employee_mobile";

	@ViewInject(R.id.tv_employee_name)
	private TextView tvEmployeeName;

	/**
	 * Null until an employee comes back from the picker; setResult checks it to decide whether to
	 * add the code.
	 */
	protected EmployeeAllBean.ContentEntity.EmployelistEntity serializableExtra;

	@Event(R.id.rl_select_person1)
	private void followEmployee(View view){
		startActivityForResult(new Intent(this, AllEmployeSortedActivity.class), 100);
	}




	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request code 100 with a non-null Intent; the result code is not checked.
		if (requestCode == 100 && data != null) {
			serializableExtra = (EmployeeAllBean.ContentEntity.EmployelistEntity) data.getSerializableExtra("choose_employee");
			tvEmployeeName.setText(serializableExtra.getName());

		}
	}

	@Override
	protected void setResult() {
		Intent data = new Intent();
		data.putExtra(START_TIME, getStartDate());
		data.putExtra(END_TIME, getEndDate());
		// The employee extra is left out entirely when nothing was picked, so the receiver gets
		// null for that key.
		if(serializableExtra != null) {
			data.putExtra(EMPLOYEE_CODE, serializableExtra.getCode());
		}
		setResult(RESULT_OK, data);
		finish();
	}






}
