/*
 * Shows one report as a chart, picked by report name. The finished data either arrives in the
 * intent extra "t" and is drawn at once, or, when it is absent, a background thread checks
 * connectivity and the handler then queries the inner server directly or books the query through
 * the outer one. A static list shared by all instances holds the names of reports whose booked
 * query is still pending. A name is added when a booking succeeds and removed when a result
 * arrives, a booking fails or the user re-queries. Drawing parses the JSON into a line chart, bar
 * chart or list and swaps the matching fragment into the container.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.BarChart;
import net.jalnevio.manager.domain.LineChart;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.domain.UnusualDomin;
import net.jalnevio.manager.fragment.GraphChartPagerFragment;
import net.jalnevio.manager.fragment.StackedPductivityFragment;
import net.jalnevio.manager.fragment.UnusualActionFragment;
import net.jalnevio.manager.util.BookingInquiryUtil;
import net.jalnevio.manager.util.DialogUtil;
import net.jalnevio.manager.util.StringUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartActivity extends BaseActivity {
	protected static final int REPORT_PROMPT = 1;
	/**
	 * Static, so pending marks outlive this activity and are seen by every later instance;
	 * setReportQuerying keeps names unique.
	 */
	private static final ArrayList<String> under_query_list = new ArrayList<String>();
	/**
	 * Both flags are written on the worker thread in getData and read on the main thread in
	 * queryChartData after message 0 arrives.
	 */
	private boolean isInnerConnected;
	private boolean isOuterConnected;
	protected HashMap<String, String> params;
	private ProgressBar pb;
	public ProgressDialog pd;
	private String reportName;
	private String[] reportNames;
	private TextView tv_no_data;
	
	public ChartActivity() {
		super("");
	}
	
	@SuppressLint("NewApi")
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ry_chart_parent_layout);
		getTv_title().setBackgroundResource(0);
		
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		Intent intent = getIntent();
		// If params is null, reportName stays null unless the "t" branch sets it, and
		// queryChartData then falls through to the network-failure toast.
		params = (HashMap<String, String>) intent.getSerializableExtra("params");
		if (params != null) {
			reportName = params.get("reportName");
			setTitle(reportName);
		}
		reportNames = getResources().getStringArray(R.array.chart_titles);
		pb = new ProgressBar(this);
		pd = new ProgressDialog(this);
		// A delivered result: valid JSON is drawn, and any other text is shown as-is in
		// tv_no_data.
		if (intent.hasExtra("t")) {
			String t = intent.getStringExtra("t");
			//update title
			if (intent.hasExtra("reportName")) {
				reportName = intent.getStringExtra("reportName");
				setTitle(reportName);
			}
			// Clears the pending mark first, so reopening this report later does not bring up the
			// re-query prompt.
			removeReportQuerying(reportName);
			if (StringUtil.isValidJson(t)) {
				showReportData(reportName, t);
			} else {
				tv_no_data.setVisibility(View.VISIBLE);
				tv_no_data.setText(t);
			}
		}
	}
	
	@Override
	public void onAttachedToWindow() {
		// Queries only when no result was delivered; a report already marked pending asks the user
		// before querying again.
		if (getIntent() != null && !getIntent().hasExtra("t")) {
			boolean isQuerying = getReportQuerying(reportName);
			if (isQuerying) {
				showAffirmDialog();
			} else {
				getData();
			}
		}
		super.onStart();
		super.onAttachedToWindow();
	}
	
	private void getData() {
		// The dialog stays up while connectivity is probed; the outer check runs only if the inner
		// one fails, and message 0 hands the outcome back to the main thread.
		showProgressDialog();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				isInnerConnected = isInnerConnected();
				if (!isInnerConnected) {
					isOuterConnected = isOutterConnected();
				}
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	
	private boolean isOutterConnected() {
		return ApiClient.checkConnectedOuter(this);
	}
	
	private boolean isInnerConnected() {
		return ApiClient.getInnerConnected(this);
	}
	
	private void showReportData(String reportName, String t) {
		try {
			// Any exception thrown while parsing or drawing is printed and dropped, so the screen
			// keeps its previous content.
			showData(reportName, t);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so that later getIntent calls see its extras instead of the
		// original ones.
		setIntent(intent);
		if (intent.hasExtra("t")) {
			String t = intent.getStringExtra("t");
			//update title
			if (intent.hasExtra("reportName")) {
				reportName = intent.getStringExtra("reportName");
				setTitle(reportName);
			}
			removeReportQuerying(reportName);
			if (StringUtil.isValidJson(t)) {
				showReportData(reportName, t);
			} else {
				tv_no_data.setVisibility(View.VISIBLE);
				tv_no_data.setText(t);
			}
		}
		super.onNewIntent(intent);
	}
	
	protected void showProgressDialog() {
		try {
			if (pd != null && !pd.isShowing()) {
				pd.show();
				// Replaces the dialog's default layout with the bare spinner created in onCreate.
				pd.setContentView(pb);
			}
		} catch (Exception e) {
		}
	}
	
	protected void dismissProgressDialog() {
		try {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
		} catch (Exception e) {
		}
	}
	
	private void queryChartData() {
		// The inner server is preferred and its response is drawn straight away; the outer path
		// only books a query, so nothing is drawn here and the report stays marked until a "t"
		// intent or a failure clears it.
		if (isInnerConnected && params != null) {
			getDataFromInnerServer(reportName);
		} else if (isOuterConnected && params != null) {
			BookingInquiryUtil.getConnectNet(params, new BookingInquiryUtil.BookingListener() {
				
				@Override
				public void onBookingSuccess(String reportName, String ticket) {
					dismissProgressDialog();
					// Marks the name passed back by the callback, which may differ from the field
					// of the same name.
					setReportQuerying(reportName);
					ToastUtil.showLongToast(ChartActivity.this, reportName + "预约查询成功,请等待查询结果！");
				}
				
				@Override
				public void onBookingStart() {
					showProgressDialog();
				}
				
				@Override
				public void onBookingFaile(String reportName, String ticket) {
					dismissProgressDialog();
					removeReportQuerying(reportName);
					ToastUtil.showShortToast(ChartActivity.this, reportName + "预约查询失败！");
				}
			});
		} else {
			ToastUtil.showShortToast(this, "请检查网络或稍后重试");
		}
	}
	
	private void replaceContent(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.ll_chart_parent, fragment);
		transaction.commit();
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					dismissProgressDialog();
					queryChartData();
					break;
				case REPORT_PROMPT:
					ToastUtil.showShortToast(ChartActivity.this, "数据为空");
					break;
			}
		}
	};
	
	public void showData(String reportName, String t) {
		// Matches against array entries 0, 1, 3 and 4; a name matching none of them draws nothing
		// and leaves the screen as it is.
		if (reportNames[0].equals(reportName)) {
			showDaily(t);
		} else if (reportNames[1].equals(reportName)) {
			showPassenger(t);
		} else if (reportNames[3].equals(reportName)) {
			showUnusualAction(t);
		} else if (reportNames[4].equals(reportName)) {
			showProductivity(t);
		}
	}
	
	public void getDataFromInnerServer(final String reportName) {
		ApiClient.changeQueryService(this, reportName, new AjaxParams(params), new AjaxCallBackListener<String>(this) {
			
			@Override
			public void successListener(Result response) {
				showReportData(reportName, response.getContent());
			}
		});
	}
	
	public void showDaily(String t) {
		if (StringUtil.isValidJson(t)) {
			LineChart lc = JSON.parseObject(t, LineChart.class);
			// With zero lines only the empty-data toast appears; the current fragment is not
			// replaced.
			if (lc.getLinesNumber() == 0) {
				handler.sendEmptyMessage(REPORT_PROMPT);
			} else {
				lc.setChartTitle("");
				lc.setxDescription("日期");
				lc.setyDescription("");
				replaceContent(new GraphChartPagerFragment(lc));
			}
		}
	}
	
	public void showPassenger(String t) {
		if (StringUtil.isValidJson(t)) {
			LineChart lc = JSON.parseObject(t, LineChart.class);
			if (lc.getLinesNumber() == 0) {
				handler.sendEmptyMessage(REPORT_PROMPT);
			} else {
				lc.setChartTitle("");
				lc.setxDescription("日期");
				lc.setyDescription("");
				replaceContent(new GraphChartPagerFragment(lc));
			}
		}
	}
	
	public void showUnusualAction(String t) {
		if (StringUtil.isValidJson(t)) {
			List<UnusualDomin> unList = JSON.parseArray(t.toString(), UnusualDomin.class);
			// A null list draws nothing, while an empty list is still handed to the fragment.
			if (unList != null) {
				replaceContent(new UnusualActionFragment(unList));
			}
		}
	}
	
	public void showProductivity(String t) {
		if (StringUtil.isValidJson(t)) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(t);
				// optInt gives 0 when "days" is missing, so that case picks the bar chart; for
				// example days 1 gives bars and days 7 gives lines.
				int daysDifference = jsonObj.optInt("days");
				String result = jsonObj.optString("result");
				// The chart itself is read from the nested "result" string, not from the top-level
				// object.
				if (daysDifference <= 1) {
					BarChart bc = JSON.parseObject(result, BarChart.class);
					if (bc.getBarsNumber() == 0) {
						handler.sendEmptyMessage(REPORT_PROMPT);
					} else {
						bc.setChartTitle("");
						bc.setxDescription("业绩类型");
						bc.setyDescription("");
						replaceContent(new StackedPductivityFragment(bc));
					}
				} else {
					LineChart lc = JSON.parseObject(result, LineChart.class);
					if (lc.getLinesNumber() == 0) {
						handler.sendEmptyMessage(REPORT_PROMPT);
					} else {
						lc.setChartTitle("");
						lc.setxDescription("日期");
						lc.setyDescription("");
						replaceContent(new GraphChartPagerFragment(lc));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	private void showAffirmDialog() {
		// Affirm clears the pending mark and starts a fresh query; abolish closes the screen.
		DialogUtil.showAffirmDialog(this, new DialogUtil.DialogAffirmListener() {
				
				@Override
				public void affirm() {
					removeReportQuerying(reportName);
					getData();
				}
				
				@Override
				public void abolish() {
					finish();
				}
			}, reportName + "正在查询中，是否重新查询", "报表查询");
	}
	
	private void setReportQuerying(String reportName) {
		// Guard keeps the list free of duplicates, so a single remove is enough to clear a name.
		if (!under_query_list.contains(reportName)) {
			under_query_list.add(reportName);
		}
	}
	
	private boolean getReportQuerying(String reportName) {
		// A null or empty name never counts as pending, so such reports always query directly.
		return TextUtils.isEmpty(reportName) ? false : under_query_list.contains(reportName);
	}
	
	private void removeReportQuerying(String reportName) {
		// Removes the first matching entry; names not in the list are ignored.
		if (under_query_list.contains(reportName)) {
			under_query_list.remove(reportName);
		}
	}
	
}
