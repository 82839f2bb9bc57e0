/*
 * Shows staff tasks in real time, fetched with ApiClient.selectEmployeeWordDistributionByTitle and
 * shown through CheckWorkRealTimeAdapter. It loads unfiltered on creation. The right toolbar icon
 * opens ScreenActivity, and the returned dates and employee code drive a reload; the code is first
 * turned into a mobile number through EmployeeDaoImpl. Each successful response replaces the
 * adapter.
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
import net.jalnevio.manager.adapter.CheckWorkRealTimeAdapter;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.dao.EmployeeDaoImpl;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.CheckWorkAll;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.util.StringUtil;
import net.jalnevio.managerClient.R;

import org.json.JSONException;

/**
 * 个人---实时任务查看
 * @ClassName CheckWorkRealTimeActivity
 */
public class CheckWorkRealTimeActivity extends BaseActivity {
	private ListView lv_checkWorkList;
	private TextView tv_no_info;
	private CheckWorkRealTimeAdapter mAdapter;
	private String startTime;
	private String endTime;
	private String empCode;
	private String mobile;
	/**
	 * Holds the raw result code from the last filter screen and is used as the selected row after
	 * each load.
	 */
	private int position;

	public CheckWorkRealTimeActivity() {
		super("实时工作检查");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checke_work_all);
		initView();
		initData(null, null, "");
	}

	/**
	 * Both callbacks make the list and the right icon clickable again. A JSONException while
	 * handling the content is only printed.
	 */
	private void initData(String StartDate, String endDate,final String empCode) {
		ApiClient.selectEmployeeWordDistributionByTitle(
				this, StartDate,endDate, empCode, new AjaxCallBackListener<String>(
						this) {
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
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						lv_checkWorkList.setClickable(true);
						getIv_right().setClickable(true);
					}
				});
	}

	/**
	 * 对返回的示例处理
	 * 
	 * @param content
	 * @throws JSONException
	 */
	private void handleCheckWorkInfo(String content,String empCode) throws JSONException {
		// Content that fails StringUtil.isValidJson leaves the current list untouched.
		if (StringUtil.isValidJson(content)) {
			List<CheckWorkAll> dataList = JSON.parseArray(content,
					CheckWorkAll.class);
			// The adapter gets the parameter empCode, which is the filter value sent to the API:
			// the mobile number after filtering, or an empty string on the first load.
			mAdapter = new CheckWorkRealTimeAdapter(this, dataList, empCode);
			lv_checkWorkList.setAdapter(mAdapter);
			lv_checkWorkList.setSelection(position);
		}
	}

	private void initView() {
		tv_no_info = (TextView) this.findViewById(R.id.tv_no_info);
		lv_checkWorkList = (ListView) this.findViewById(R.id.lv_checkWorkList);
		getTv_title().setBackgroundResource(0);
		getIv_right().setVisibility(View.VISIBLE);
		getIv_right().setBackgroundResource(
				R.drawable.actionbar_right_mymessage);
		getIv_right().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CheckWorkRealTimeActivity.this, ScreenActivity.class);
				// Request code 0 is the only code onActivityResult acts on.
				startActivityForResult(intent, 0);
			}
		});
	}

	/**
	 * Every return reloads the list. Dates and mobile change only on RESULT_OK with request code
	 * 0, so a cancelled filter reloads with the previous values, or with nulls if nothing was
	 * chosen yet.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		position=resultCode;
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (requestCode == 0) {
				startTime=bundle.getString("startTime");
				endTime=bundle.getString("endTime");
				empCode=bundle.getString("employee_code");
				// The API filters by mobile number, so the chosen employee code is converted here
				// before the reload.
				mobile=EmployeeDaoImpl.getInstance(this).getMobileByCode(empCode);
			}
		}
		Log.i("mydata", "筛选页面--->"+empCode);
		initData(startTime,endTime, mobile);
	}
}
