/*
 * Shows one day's work-distribution check records, fetched from the server and rendered in one of
 * three list layouts chosen by the "flag" extra. The launching intent supplies the date, employee
 * code, title, flag and position. onResume and each filter change call initData, whose callback
 * parses the JSON reply in handleCheckWorkInfo and installs a new adapter. Two filter strings,
 * handled state and handling result, start as "全部" and are replaced by choices returned from
 * ScreenResultActivity. Leaving through the back key or the left icon hands position back as the
 * result code.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import com.jalnevio.manager.activity.ScreenResultActivity;
import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.adapter.CheckWorkAdapter;
import com.jalnevio.manager.adapter.CheckWorkTodayAdapter;
import com.jalnevio.manager.adapter.TodayReturnAdapter;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.CheckWork;
import net.jalnevio.manager.domain.Result;
import com.jalnevio.manager.entity.HandleResultEntity;
import com.jalnevio.manager.entity.ToDayEntity;
import com.jalnevio.manager.entity.TodayReturenEntity;
import net.jalnevio.manager.util.StringUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.manager.view.CheckWorkDialog;
import net.jalnevio.managerClient.R;

import org.json.JSONException;

/**
 * 工作分配检查--按天查询
 * @ClassName CheckWorkActivity
 */
public class CheckWorkActivity extends BaseActivity implements OnClickListener,CheckWorkDialog.SelectEmpDialog {
	private ListView lv_checkWorkList;
	private TextView tv_no_info;
	private CheckWorkAdapter mAdapter;
	private CheckWorkTodayAdapter mAdapterToday;
	private TodayReturnAdapter mAdapterReuturn;
	private CheckWorkDialog checkWorkDialog;
	private String dateTime;
	private String employeeCode;
	private String title;
	/**
	 * Selects the list layout: -1 when the extra is absent gives plain CheckWork rows, 1 gives
	 * ToDayEntity rows, 2 gives TodayReturenEntity rows.
	 */
	private int flag;
	private String string_ishandle;
	private String string_handle_result;
	/**
	 * Sent back to the caller as the result code, not as an extra; it stays 0 when the extra is
	 * missing.
	 */
	private int position;
	public CheckWorkActivity() {
		super("工作检查");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
		if (getIntent().hasExtra("dateTime")) {
			dateTime=getIntent().getStringExtra("dateTime");
		}
		if (getIntent().hasExtra("employeeCode")) {
			employeeCode=getIntent().getStringExtra("employeeCode");
		}
		if (getIntent().hasExtra("title")) {
			title=getIntent().getStringExtra("title");
		}
		if (getIntent().hasExtra("position")) {
			position=getIntent().getIntExtra("position",0);
		}
		 flag=getIntent().getIntExtra("flag",-1);
		}
		setContentView(R.layout.activity_check_work);
		initView();
		// These defaults are set before onResume runs, so the first request already carries both
		// filters.
		string_handle_result="全部";
		string_ishandle="全部";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the list is refetched each time the activity
		// resumes.
		initData(dateTime,dateTime,string_ishandle,string_handle_result,employeeCode,title);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * Passing dateTime as both start and end limits the query to that single day.
	 */
	private void initData(String StartDate,String endDate,String isHandle,String handleResult,String empCode,String title) {
		Log.i("mydata", "去请求数据");
		// A null employee code is sent as an empty string.
		ApiClient.selectWorkDistribution(this,StartDate,endDate,isHandle,handleResult,empCode==null?"":empCode, title,new AjaxCallBackListener<String>(this) {
			@Override
			public void successListener(Result response) {
				try {
					Log.i("mydata", response.getContent());
					// The old rows are cleared first, so an empty or invalid reply leaves the list
					// blank rather than stale.
					if(mAdapter!=null){
						mAdapter.clear();
					}
					handleCheckWorkInfo(response.getContent());
					// Both success and failure re-enable the list and the filter icon, so neither
					// stays disabled after a request.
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
    private void handleCheckWorkInfo(String content) throws JSONException{
    	// Content that is not valid JSON is ignored, and no adapter is set.
    	if (StringUtil.isValidJson(content)) {
    	List<CheckWork> dataList = JSON.parseArray(content, CheckWork.class);
    	// A null or empty array returns early, so the adapter from the last successful load stays
    	// attached but cleared.
    	if (dataList==null) {
			return;
		}
    	if (dataList.size()==0) {
			return;
		}
    	
    	for (int i = 0; i < dataList.size(); i++) {
    		CheckWork work=dataList.get(i);
		}
    	// A flag value other than -1, 1 or 2 parses the data but installs no adapter.
    	if (flag==-1) {
			mAdapter = new CheckWorkAdapter(this,dataList);
			lv_checkWorkList.setAdapter(mAdapter);
		}
    	else if(flag==1){
    		// Each record's messageContent is itself a JSON object and is parsed a second time
    		// into the row type.
    		List<ToDayEntity>list=new ArrayList<ToDayEntity>();
    		for (CheckWork checkWork : dataList) {
    			Log.i("mydata", checkWork.toString());
				   ToDayEntity entity=JSON.parseObject(checkWork.getMessageContent(), ToDayEntity.class);
				    list.add(entity);
				    Log.i("mydata", entity.toString());
			}
    		mAdapterToday=new CheckWorkTodayAdapter(list,this,R.layout.layout_customer_subscrib_item,title,false);
    		lv_checkWorkList.setAdapter(mAdapterToday);
    		// The filter icon is hidden in this mode and the next one, so filtering applies only
    		// to the plain list.
    		getIv_right().setVisibility(View.GONE);
    	}
    	else if(flag==2){
    		List<TodayReturenEntity> list=new ArrayList<>();
    		for (CheckWork checkWork : dataList) {
    			Log.i("mydata", checkWork.toString());
				   TodayReturenEntity entity=JSON.parseObject(checkWork.getMessageContent(), TodayReturenEntity.class);
        	    list.add(entity);
        	    Log.i("mydata", entity.toString());
			}
    		mAdapterReuturn=new TodayReturnAdapter(list,this,R.layout.layout_customer_subscrib_item,false,true);
    		lv_checkWorkList.setAdapter(mAdapterReuturn);
    		getIv_right().setVisibility(View.GONE);
    	}
    }
    }
	private void initView() {
		tv_no_info = (TextView) this.findViewById(R.id.tv_no_info);
		lv_checkWorkList = (ListView) this.findViewById(R.id.lv_checkWorkList);
		getIv_left().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses position as the result code, matching the back-key path in onKeyDown.
				CheckWorkActivity.this.setResult(position);
				finish();
			}
		});
		getTv_title().setBackgroundResource(0);
		getIv_right().setVisibility(View.VISIBLE);
		getIv_right().setBackgroundResource(R.drawable.actionbar_right_mymessage);
		getIv_right().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(CheckWorkActivity.this,ScreenResultActivity.class);
				// Request code 0 is the only one onActivityResult handles.
				startActivityForResult(intent,0);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled filter screen, keep the current
		// filters.
		if (resultCode==Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (requestCode==0) {
				string_ishandle=bundle.getString("isHandle");
				HandleResultEntity.ContentBean bean=(HandleResultEntity.ContentBean) bundle.getSerializable("handleResult");
				// Example: if no handling result was picked, getName() is null and the filter
				// falls back to "全部".
				string_handle_result=bean.getName()==null?"全部":bean.getName();// 未选处理结果即全部
				ToastUtil.showLongToast(this, string_ishandle+"---"+string_handle_result);
				// onResume also runs after this callback and fetches again with the same new
				// filters.
				initData(dateTime,dateTime,string_ishandle,string_handle_result,employeeCode,title);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void getSelectEmpDialog(CheckWorkDialog dialog) {
		if (dialog != null) {
			this.checkWorkDialog = dialog;
			initDataInfo(dialog);
		}
	}

	/**
	 * Filters read from the dialog go only into this request; they are not stored in the fields,
	 * so the next onResume fetches with the earlier filters.
	 */
	private void initDataInfo(CheckWorkDialog dialog) {
		String isHandle = "全部";
		// Either text view that is missing or returns null text leaves its filter at "全部".
		String HandleResult = "全部";

		if(checkWorkDialog != null){
			if (checkWorkDialog.sp_if_handle!=null && checkWorkDialog.sp_if_handle.getText()!= null){
				isHandle = checkWorkDialog.sp_if_handle.getText().toString();
			}
			if (checkWorkDialog.sp_handle_result!=null && checkWorkDialog.sp_handle_result.getText()!= null){
				HandleResult = checkWorkDialog.sp_handle_result.getText().toString();
			}
		}
		initData(dateTime, dateTime, isHandle, HandleResult,employeeCode, title);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean open = false;
		// Only the first back-key event is handled here; repeats and other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			CheckWorkActivity.this.setResult(position);
			finish();
			open = true;
		}else{
			open = super.onKeyDown(keyCode, event);
		}
		return open;
	}
}
