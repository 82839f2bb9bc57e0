/*
 * Lists work-distribution records for all staff, fetched with
 * ApiClient.selectWordDistributionByTitle and shown through CheckWorkAllAdapter. onCreate loads
 * with no dates and an empty employee value. The right toolbar icon opens ScreenActivity, and
 * onActivityResult stores the returned start date, end date and employee code, looks up that
 * employee's mobile through EmployeeDaoImpl, and reloads. A CheckWorkDialog callback gives a
 * second path that reloads using the dialog's dates and phone. Each successful response replaces
 * the adapter outright, with no paging or refresh.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.adapter.CheckWorkAllAdapter;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.dao.EmployeeDaoImpl;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.CheckWorkAll;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.util.StringUtil;
import net.jalnevio.manager.util.SystemUtil;
import net.jalnevio.manager.view.CheckWorkDialog;
import net.jalnevio.managerClient.R;

import org.json.JSONException;

/**
 * 主页---工作分配检查----查询所有人按名字分配（无刷新功能）
 * 
 * @ClassName CheckWorkAllActivity
 */
public class CheckWorkAllActivity extends BaseActivity implements OnClickListener,CheckWorkDialog.SelectEmpDialog {
	private static final String TAG = "CheckWorkAllActivity";
	private ListView lv_checkWorkList;
	private TextView tv_no_info;
	private CheckWorkAllAdapter mAdapter;
	private CheckWorkDialog checkWorkDialog;
	private String startTime;
	private String endTime;
	private String empCode;
	private String mobile;
	/**
	 * Holds the raw result code from the last filter screen and is used as the selected row after
	 * the next load.
	 */
	private int position;
	public CheckWorkAllActivity() {
		super("工作检查");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checke_work_all);
		initView();
		initData(null, null,"");
	}
	/**
	 * Runs on every return from the filter screen. The filter fields change only on RESULT_OK with
	 * request code 0; otherwise the reload reuses the previous startTime, endTime and mobile,
	 * which are all null if the first return is a cancel.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		position=resultCode;
		if (resultCode==Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (requestCode==0) {
				startTime=bundle.getString("startTime");
				endTime=bundle.getString("endTime");
				empCode=bundle.getString("employee_code");
				Log.i(TAG, "empCode"+empCode);
				// The request is filtered by mobile number, so the employee code from the filter
				// screen is converted here and the result is stored in mobile.
				mobile=EmployeeDaoImpl.getInstance(this).getMobileByCode(empCode);
				Log.i(TAG, "mobile"+mobile);
			}
		}
		Log.i("mydata", "筛选页面--->"+empCode);
		initData(startTime,endTime,mobile);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * The third argument is the filter value sent to the API. Both the success and the failure
	 * callback make the list and the right icon clickable again.
	 */
	private void initData(String StartDate,String endDate,final String empCode) {
		ApiClient.selectWordDistributionByTitle(this,StartDate,endDate,empCode,new AjaxCallBackListener<String>(this) {
			@Override
			public void successListener(Result response) {
				try {
					handleCheckWorkInfo(response.getContent(),empCode);
					lv_checkWorkList.setClickable(true);
					getIv_right().setClickable(true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				lv_checkWorkList.setClickable(true);
				getIv_right().setClickable(true);
			}
		});
	}
	
	  /**
     * 对返回的示例处理
     * @param content
     * @throws JSONException  
     */
    private void handleCheckWorkInfo(String content,String empCode) throws JSONException{
    	// Content that fails StringUtil.isValidJson leaves the current adapter and list untouched.
    	if (StringUtil.isValidJson(content)) {
    		List<CheckWorkAll> dataList = JSON.parseArray(content, CheckWorkAll.class);
    		// The adapter gets the field empCode, the code last chosen on the filter screen, and
    		// not the method parameter of the same name.
    		mAdapter = new CheckWorkAllAdapter(this,dataList,this.empCode);
    		lv_checkWorkList.setAdapter(mAdapter);
    		lv_checkWorkList.setSelection(position);
    	}
    }
	private void initView() {
		tv_no_info = (TextView) this.findViewById(R.id.tv_no_info);
		lv_checkWorkList = (ListView) this.findViewById(R.id.lv_checkWorkList);
		// The right icon opens ScreenActivity with request code 0, which is the code
		// onActivityResult checks.
		getTv_title().setBackgroundResource(0);
		getIv_right().setVisibility(View.VISIBLE);
		getIv_right().setBackgroundResource(R.drawable.actionbar_right_mymessage);
		getIv_right().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(CheckWorkAllActivity.this,ScreenActivity.class);
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * A null dialog is ignored. Otherwise the dialog is kept in checkWorkDialog, and initDataInfo
	 * reads its fields from there.
	 */
	@Override
	public void getSelectEmpDialog(CheckWorkDialog dialog) {
		if (dialog != null) {
			this.checkWorkDialog = dialog;
			initDataInfo(dialog);
		}
	}

	/**
	 * Both dates default to today in yyyy-MM-dd form and the employee value to an empty string.
	 * Each is replaced by the dialog's value when that view and its text are non-null. The
	 * employee value comes from the dialog's EmpPhone, and is used only when sp_follow_employee
	 * has text.
	 */
	private void initDataInfo(CheckWorkDialog dialog) {
		String startDate = SystemUtil.getCurrentTime("yyyy-MM-dd");
		String endDate = SystemUtil.getCurrentTime("yyyy-MM-dd");
		String empCode = "";
		if(checkWorkDialog != null){
			if (checkWorkDialog.tv_start_date!=null && checkWorkDialog.tv_start_date.getText()!= null){
				startDate = checkWorkDialog.tv_start_date.getText().toString();
			}
			if (checkWorkDialog.tv_end_date!=null && checkWorkDialog.tv_end_date.getText()!= null){
				endDate = checkWorkDialog.tv_end_date.getText().toString();
			}
			if (checkWorkDialog.sp_follow_employee!=null && checkWorkDialog.sp_follow_employee.getText()!= null){
				empCode = checkWorkDialog.EmpPhone;
			}
		}
		initData(startDate, endDate, empCode);
	}
}
