/*
 * Loads work check records for one date and an optional employee from a server call and shows them
 * in one list, using one of three adapters picked by the intent's flag extra. Intent extras are
 * read once in onCreate. onResume and every filter change call initData, passing the stored date
 * as both start and end along with the current handle filters. Filters come either from
 * ScreenResultActivity under request code 0 or from a CheckWorkDialog callback. The back key and
 * the left icon both finish with setResult(position).
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import net.jalnevio.manager.view.CheckWorkDialog;
import net.jalnevio.managerClient.R;

import org.json.JSONException;

/**
 * 实时工作检查
 */
public class CheckRealTimeActivity extends BaseActivity implements View.OnClickListener, CheckWorkDialog.SelectEmpDialog {
	
	private ListView lv_checkWorkList;
	/**
	 * Display mode. -1 (also the value when the extra is missing) uses CheckWorkAdapter, and 1 or
	 * 2 parse each record's message content into entity lists. Any other value sets no adapter.
	 */
	private int flag;
	/**
	 * Sent back to the caller as the result code, not as data. It stays 0 when the extra is
	 * absent.
	 */
	private int position;
	private CheckWorkAdapter mAdapter;
	private String dateTime;
	private String employeeCode;
	private String title;
	private TextView tv_no_info;
	/**
	 * Filter values sent with each request. onCreate sets both to "全部" and onActivityResult
	 * replaces them.
	 */
	private String string_ishandle, string_handle_result;
	private CheckWorkDialog checkWorkDialog;
	private CheckWorkTodayAdapter mAdapterToday;
	private TodayReturnAdapter mAdapterReuturn;
	
	public CheckRealTimeActivity() {
		super("实时工作检查");
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			if (getIntent().hasExtra("dateTime")) {
				dateTime = getIntent().getStringExtra("dateTime");
			}
			if (getIntent().hasExtra("employeeCode")) {
				employeeCode = getIntent().getStringExtra("employeeCode");
			}
			if (getIntent().hasExtra("title")) {
				title = getIntent().getStringExtra("title");
			}
			if (getIntent().hasExtra("position")) {
				position = getIntent().getIntExtra("position", 0);
			}
			// Read without hasExtra, so a missing flag falls back to -1, the default list mode.
			flag = getIntent().getIntExtra("flag", -1);
		}
		setContentView(R.layout.activity_check_work);
		initView();
		string_handle_result = "全部";
		string_ishandle = "全部";
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the activity returns to the foreground. onActivityResult is delivered
		// before onResume, so after the filter screen closes this request already carries the
		// updated filters.
		initData(dateTime, dateTime, string_ishandle, string_handle_result, employeeCode, title);
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	private void initData(String StartDate, String endDate, String isHandle, String handleResult, String empCode, String title) {
		Log.i("mydata", "去请求数据");
		// A null employee code is sent as an empty string. Every caller here passes the same date
		// as start and end.
		ApiClient.selectEmployWorkDistribution(this, StartDate, endDate, isHandle, handleResult, empCode == null ? "" : empCode, title, new AjaxCallBackListener<String>(this) {
			@Override
			public void successListener(Result response) {
				try {
					Log.i("mydata", response.getContent());
					// Only the default-mode adapter is cleared. If the new content is then
					// rejected, flag -1 shows an empty list, while flag 1 or 2 adapters keep their
					// old rows.
					if (mAdapter != null) {
						mAdapter.clear();
					}
					handleCheckWorkInfo(response.getContent());
					// Re-enabled on both success and failure, so the list and the filter icon
					// respond again after every reply.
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
			};
		});
		
	}
	
	private void handleCheckWorkInfo(String content) throws JSONException {
		// Invalid JSON or an empty array returns without setting a new adapter.
		if (!StringUtil.isValidJson(content)) {
			return;
		}
		List<CheckWork> dataList = JSON.parseArray(content, CheckWork.class);
		if (dataList == null || dataList.size() == 0) {
			return;
		}
		for (int i = 0; i < dataList.size(); i++) {
			CheckWork work = dataList.get(i);
		}
		if (flag == -1) {// 代表使用默认数据
			mAdapter = new CheckWorkAdapter(this, dataList);
			lv_checkWorkList.setAdapter(mAdapter);
		} else if (flag == 1) {
			List<ToDayEntity> list = new ArrayList<ToDayEntity>();
			
			for (CheckWork checkWork : dataList) {
				Log.i("mydata", checkWork.toString());
				// A record whose message content parses to null is skipped, so the list can be
				// shorter than dataList. For example, 5 records with 2 null parses give 3 rows.
				ToDayEntity entity = JSON.parseObject(checkWork.getMessageContent(), ToDayEntity.class);
				if (entity == null) {
					continue;
				}
				list.add(entity);
				Log.i("mydata", entity.toString());
				
			}
			mAdapterToday = new CheckWorkTodayAdapter(list, this, R.layout.layout_customer_subscrib_item, title, false);
			lv_checkWorkList.setAdapter(mAdapterToday);
			// Hiding the filter icon in modes 1 and 2 leaves filtering reachable only in the
			// default mode.
			getIv_right().setVisibility(View.GONE);
		} else if (flag == 2) {
			List<TodayReturenEntity> list = new ArrayList<TodayReturenEntity>();
			for (CheckWork checkWork : dataList) {
				Log.i("mydata", checkWork.toString());
				TodayReturenEntity entity = JSON.parseObject(checkWork.getMessageContent(), TodayReturenEntity.class);
				if (entity == null) {
					continue;
				}
				list.add(entity);
				Log.i("mydata", entity.toString());
			}
			mAdapterReuturn = new TodayReturnAdapter(list, this, R.layout.layout_customer_subscrib_item, false, true);
			lv_checkWorkList.setAdapter(mAdapterReuturn);
			getIv_right().setVisibility(View.GONE);
		}
	}
	
	private void initView() {
		
		tv_no_info = (TextView) findViewById(R.id.tv_no_info);
		
		lv_checkWorkList = (ListView) findViewById(R.id.lv_checkWorkList);
		getIv_left().setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// The caller's position goes back as the result code, the same as in onKeyDown.
				setResult(position);
				finish();
			}
		});
		getTv_title().setBackgroundResource(0);
		getIv_right().setVisibility(View.VISIBLE);
		getIv_right().setBackgroundResource(R.drawable.actionbar_right_mymessage);
		getIv_right().setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(CheckRealTimeActivity.this, ScreenResultActivity.class);
				// Request code 0 is the only code that onActivityResult acts on.
				startActivityForResult(intent, 0);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		
		super.onActivityResult(arg0, arg1, arg2);
		// Only RESULT_OK is handled, so a cancelled filter screen leaves the current filters and
		// list unchanged.
		if (arg1 == RESULT_OK) {
			Bundle bundle = arg2.getExtras();
			if (arg0 == 0) {// 从筛选页返回
				string_ishandle = bundle.getString("isHandle");
				HandleResultEntity.ContentBean bean = (HandleResultEntity.ContentBean) bundle.getSerializable("handleResult");
				// When no handle result was chosen, the name arrives null and maps to "全部".
				string_handle_result = bean.getName() == null ? "全部" : bean.getName();// 未选处理结果即全部
				initData(dateTime, dateTime, string_ishandle, string_handle_result, employeeCode, title);
			}
			
		}
	}
	
	public void onClick(View v) {
	}
	
	@Override
	public void getSelectEmpDialog(CheckWorkDialog dialog) {
		if (dialog != null) {
			
			checkWorkDialog = dialog;
			initDataInfo(dialog);
			
		}
		
	}
	
	/**
	 * Reads the dialog's two text fields and falls back to "全部" for any missing field or text.
	 * These values go into this request only and are not stored, so the next onResume sends the
	 * saved filters again.
	 */
	private void initDataInfo(CheckWorkDialog dialog) {
		String isHandle = "全部";
		String HandleResult = "全部";
		if (checkWorkDialog != null) {
			if (checkWorkDialog.sp_if_handle != null) {
				if (checkWorkDialog.sp_if_handle.getText() != null) {
					isHandle = checkWorkDialog.sp_if_handle.getText().toString();
				}
			}
			if (checkWorkDialog.sp_handle_result != null) {
				if (checkWorkDialog.sp_handle_result.getText() != null) {
					HandleResult = checkWorkDialog.sp_handle_result.getText().toString();
				}
			}
		}
		
		initData(dateTime, dateTime, isHandle, HandleResult, employeeCode, title);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key-down of a press finishes the activity. Repeated events from a
		// held key go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(position);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
