/*
 * Filter dialog with a date range that starts at today, follow-up status and result spinners, and
 * a single-employee picker; the constructor's visibility values show or hide each section. Both
 * date fields share one DatePickDialog builder, and the isEndDate flag set on each click decides
 * which field its confirm callback fills. The query button passes the whole dialog to the
 * SelectEmpDialog receiver, which reads its public fields (spinners, date text views, EmpPhone),
 * and then the dialog closes itself.
 */
package net.jalnevio.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.jalnevio.manager.domain.Employee;
import net.jalnevio.manager.util.PermissionManager;
import net.jalnevio.manager.util.SystemUtil;
import net.jalnevio.managerClient.R;

public class CheckWorkDialog extends Dialog implements View.OnClickListener, SelectOnlyEmployeePopmenu.SelectEmp{
	public MySpinner sp_if_handle, sp_handle_result, sp_follow_employee;
	private SelectEmpDialog seletEmpDialog;
	private RelativeLayout ll_if_handle, tv_handle_result, layout_follow_employee, layout_dateTime;
	private Context context;
	private Button bt_query_birthday_customer;
	/**
	 * Each holds a View visibility constant applied to one section in initView.
	 */
	private int invisibleDateTime, invisibleIsHandle, invisibleResult,invisibleEmployee;
	private LinearLayout layout;
	private String date;
	/**
	 * Tells the shared date builder's confirm callback which text view to fill.
	 */
	private boolean isEndDate;
	private DatePickDialog.Builder refuseDialog;
	private final static String[] ISHANDLE = { "全部", "是", "否" };
	private final static String[] HANDLE_RESULT = { "全部", "未联系成功", "已电话通知", "已短信通知", "已经预约到店" };
	public TextView tv_start_date, tv_end_date;
	private TextView textv_select_employee;
	/**
	 * Phone of the employee picked in the popup; it stays null until a pick is made.
	 */
	public String EmpPhone;
	private ArrayList<Employee> empList;

	public CheckWorkDialog(Context context, int theme, int invisibleDateTime, int invisibleIsHandle, int invisibleResult,
			int invisibleEmployee) {
		super(context, theme);
		this.context = context;
		this.invisibleDateTime = invisibleDateTime;
		this.invisibleIsHandle = invisibleIsHandle;
		this.invisibleResult = invisibleResult;
		this.invisibleEmployee = invisibleEmployee;
	}
	/**
	 * Registers the receiver for the query button; it must be set before that button is pressed,
	 * because onClick calls it without a check.
	 */
	public void getSelectEmpDialog(SelectEmpDialog seletEmpDialog) {
		this.seletEmpDialog = seletEmpDialog;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_check_work);
		// initListener uses the views and builder that initView creates, so this order is
		// required, and it also needs a non-null context.
		initView();
		initListener();
	}

	private void initView() {
		layout = (LinearLayout) findViewById(R.id.layout);
		// Both date fields start as today's date in yyyy-MM-dd form.
		date =SystemUtil.getCurrentTime("yyyy-MM-dd");
		if (context != null) {

			refuseDialog = new DatePickDialog.Builder(context);

			tv_start_date = (TextView) findViewById(R.id.tv_start_date);
			tv_start_date.setText(date);
			tv_end_date = (TextView) findViewById(R.id.tv_end_date);
			tv_end_date.setText(date);

			// 是否跟进
			sp_if_handle = (MySpinner) findViewById(R.id.sp_if_handle);
			// 初始化数据
			RootPopMenu isHandlePop = new ListPopMenu(context, ISHANDLE);
			sp_if_handle.setText("全部");
			sp_if_handle.setPopMenu(isHandlePop);

			// 处理结果
			sp_handle_result = (MySpinner) findViewById(R.id.sp_handle_result);
			// 初始化数据
			RootPopMenu handleResultPop = new ListPopMenu(context, HANDLE_RESULT);
			sp_handle_result.setText("全部");
			sp_handle_result.setPopMenu(handleResultPop);

			// 跟进员工
			sp_follow_employee = (MySpinner) findViewById(R.id.sp_follow_employee);
			textv_select_employee = (TextView) findViewById(R.id.textv_select_employee);
			sp_follow_employee.setText("请选择员工");

			bt_query_birthday_customer = (Button) findViewById(R.id.bt_query_birthday_customer);

			layout_dateTime = (RelativeLayout) findViewById(R.id.layout_dateTime);
			layout_dateTime.setVisibility(invisibleDateTime);
			ll_if_handle = (RelativeLayout) findViewById(R.id.ll_if_handle);
			ll_if_handle.setVisibility(invisibleIsHandle);
			tv_handle_result = (RelativeLayout) findViewById(R.id.ll_handle_result);
			tv_handle_result.setVisibility(invisibleResult);
			layout_follow_employee = (RelativeLayout) findViewById(R.id.layout_follow_employee);
			layout_follow_employee.setVisibility(invisibleEmployee);
		}
	}

	private void initListener() {
		
		// 设置时间选择
		tv_start_date.setOnClickListener(this);
		tv_end_date.setOnClickListener(this);
		refuseDialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getDate returns the text the builder rebuilt just before calling this listener.
				date = refuseDialog.getDate();
				if (!isEndDate) {
					tv_start_date.setText(date);
				} else if (isEndDate) {
					tv_end_date.setText(date);
				}
			}
		});
		refuseDialog.setCancelButton("取消", new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// 当跟进员工点击时回调该监听器的onSpinnerClick方法
		sp_follow_employee.setOnSpinnerClickListener(new MySpinner.OnSpinnerClickListener() {

			// 获取员工权限
			@Override
			public void onSpinnerClick(MySpinner spinner) {
				showEmployees(spinner);
			}
		});
		// 查询生日客户
		bt_query_birthday_customer.setOnClickListener(this);
	}

	/**
	 * Loads the employees for a fixed permission code and sets a new single-select popup on the
	 * follow-up spinner each time it is clicked. With a null or empty list, the spinner keeps
	 * whatever popup it had.
	 */
	private void showEmployees(MySpinner spinner) {
		PermissionManager permissionManager = new PermissionManager();
		empList = permissionManager.getEmployeeByPermission("12001", context);
		if (empList != null && empList.size() > 0) {
			SelectOnlyEmployeePopmenu employeePopMenu = new SelectOnlyEmployeePopmenu(context, empList, false);
			// The popup reports the pick back through SelectOnlyEmployeePopmenu below.
			employeePopMenu.setSelectEmpInter(this);
			sp_follow_employee.setPopMenu(employeePopMenu);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_start_date:			//选择开始时间
			// create builds a fresh dialog each time. show does not block, so the flag is already
			// set by the time the user can confirm.
			refuseDialog.create().show();
			isEndDate = false;
			break;
		case R.id.tv_end_date:				//选择结束时间
			refuseDialog.create().show();
			isEndDate = true;
			break;
		case R.id.bt_query_birthday_customer:
			// The receiver runs while this dialog is still showing; the dialog is dismissed only
			// afterwards.
			seletEmpDialog.getSelectEmpDialog(this);
			if (isShowing()) {
				dismiss();
			}
			break;
		}
	}
	/**
	 * Callback that receives this dialog when the query button is pressed.
	 */
	public interface SelectEmpDialog {
		void getSelectEmpDialog(CheckWorkDialog checkWorkDialog);
	}
	@Override
	public void SelectOnlyEmployeePopmenu(String selectEmpName, String selectEmpPhone) {
		EmpPhone = selectEmpPhone;
	}
}
