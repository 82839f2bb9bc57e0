/*
 * Shows a sales report as a pie chart, using either a JSON result passed in the launching intent's
 * "t" extra or a query the activity runs itself. If there is no "t", onAttachedToWindow checks a
 * process-wide list of report names whose queries are pending. If this report is listed, it asks
 * whether to query again; otherwise getData probes the inner and then the outer connection on a
 * background thread and posts message 0 to the handler. The handler calls queryChartData: the
 * inner server path fetches and shows the chart directly, while the outer path books a query and
 * marks the report as pending.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.PieChart;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.fragment.PieChartPagerFragment;
import net.jalnevio.manager.util.BookingInquiryUtil;
import net.jalnevio.manager.util.DialogUtil;
import net.jalnevio.manager.util.StringUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.http.AjaxParams;

public class EmpSalesActivity extends BaseActivity {
	/**
	 * Static, so it is shared by every instance; it holds the names of reports whose outer booking
	 * succeeded and whose result has not yet arrived in an intent carrying "t".
	 */
	private static final ArrayList<String> under_query_list = new ArrayList<String>();
	/**
	 * Both flags are written on the worker thread in getData and read on the main thread in
	 * queryChartData once message 0 arrives.
	 */
	private boolean isOuterConnected;
	private boolean isInnerConnected;
	private String reportName;
	public ProgressDialog pd;

	private TextView tv_no_data;
	private ProgressBar pb;
	protected static final int REPORT_PROMPT = 1;

	protected HashMap<String, String> params;

	public EmpSalesActivity() {
		super("");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ry_chart_parent_layout);
		getTv_title().setBackgroundResource(0);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		Intent intent = this.getIntent();
		params = (HashMap<String, String>) intent
				.getSerializableExtra("params");
		// Without params both query paths in queryChartData are refused, and reportName stays null
		// unless the intent has a "reportName" extra.
		if (params != null) {
			reportName = params.get("reportName");
			setTitle(reportName);
		}
		pb = new ProgressBar(this);
		pd = new ProgressDialog(this);
		// A "t" extra means the result is already here, so no query is made; a "reportName" extra
		// overrides the name taken from params.
		if (intent.hasExtra("t")) {
			String t = intent.getStringExtra("t");
			if (intent.hasExtra("reportName")) {
				reportName = intent.getStringExtra("reportName");
				setTitle(reportName);
			}
			// The pending mark is cleared before display, so reopening this report later queries
			// directly without the confirm prompt.
			removeReportQuerying(reportName);
			if (StringUtil.isValidJson(t)) {
				showSales(t);
			} else {
				// 没查询到数据或者没网
				tv_no_data.setVisibility(View.VISIBLE);
				tv_no_data.setText(t);
			}

		}
	}
	@Override
	public void onAttachedToWindow() {
		// Only query when no result came with the intent; a null or empty reportName never counts
		// as pending, so it goes straight to getData.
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
		showProgressDialog();
		new Thread(new Runnable() {

			@Override
			public void run() {
				isInnerConnected = isInnerConnected();
				// The outer check runs only when the inner one fails, so isOuterConnected keeps
				// its earlier value (false at first) when the inner server is reachable.
				if (!isInnerConnected) {
					isOuterConnected = isOutterConnected();
				}
				// 连接完毕之后发送完成消息
				handler.sendEmptyMessage(0);
			}
		}).start();

	}

	private boolean isOutterConnected() {
		return ApiClient.checkConnectedOuter(EmpSalesActivity.this);
	}

	private boolean isInnerConnected() {
		return ApiClient.getInnerConnected(EmpSalesActivity.this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent replaces the stored one, so later getIntent calls, including the one in
		// onAttachedToWindow, see its extras.
		setIntent(intent);
		if (intent.hasExtra("t")) {
			String t = intent.getStringExtra("t");
			if (intent.hasExtra("reportName")) {
				reportName = intent.getStringExtra("reportName");
			}
			removeReportQuerying(reportName);
			if (StringUtil.isValidJson(t)) {
				showSales(t);
			} else {
				// 没查询到数据或者没网
				tv_no_data.setVisibility(View.VISIBLE);
				tv_no_data.setText(t);
			}
		}
		super.onNewIntent(intent);
	}

	/**
	 * Runs on the main thread; what 0 comes from the getData worker and REPORT_PROMPT from
	 * showSales.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				dismissProgressDialog();
				queryChartData();
				break;
			case REPORT_PROMPT:
				// 没有数据
				ToastUtil.showShortToast(EmpSalesActivity.this, "数据为空");
				break;
			default:
				break;
			}
		}
	};

	protected void showProgressDialog() {
		try {
			if (pd != null && !pd.isShowing()) {
				pd.show();
				// After show, the dialog's content is replaced by the bare ProgressBar pb, so only
				// a spinner is displayed.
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
		// The inner server is preferred; outer booking is used only when the inner check failed
		// and the outer one succeeded.
		if (isInnerConnected && params != null) {
			getDataFromInnerServer(reportName);
		} else if (isOuterConnected && params != null) {
			// 外网进行预约查询
			BookingInquiryUtil.getConnectNet(params,
					new BookingInquiryUtil.BookingListener() {

						@Override
						public void onBookingSuccess(String reportName,
								String ticket) {
							dismissProgressDialog();
							// Booking only queues the query, so the report is marked pending;
							// opening it again without "t" triggers the confirm dialog.
							setReportQuerying(reportName);
							ToastUtil.showLongToast(EmpSalesActivity.this,
									reportName + "预约查询成功,请等待查询结果！");
						}

						@Override
						public void onBookingStart() {
							showProgressDialog();
						}

						@Override
						public void onBookingFaile(String reportName,
								String ticket) {
							dismissProgressDialog();
							// On failure the mark is cleared, so the next open queries directly.
							removeReportQuerying(reportName);
							ToastUtil.showShortToast(EmpSalesActivity.this,
									reportName + "预约查询失败！");
						}
					});
		} else {
			ToastUtil.showShortToast(EmpSalesActivity.this, "请检查网络或稍后重试");
		}
	}

	private void replaceContent(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.ll_chart_parent, fragment);
		transaction.commit();
	}

	public void getDataFromInnerServer(final String reportName) {

		// params is non-null here when called from queryChartData, which checks it first.
		AjaxParams ajaxParams = new AjaxParams(params);

		ApiClient.changeQueryService(EmpSalesActivity.this, reportName,
				ajaxParams, new AjaxCallBackListener<String>(
						EmpSalesActivity.this) {

					@Override
					public void successListener(Result response) {
						showSales(response.getContent());

					}
				});
	}

	public void showSales(String t) {
		// 内网或者外网都要判断是否有数据
		if (StringUtil.isValidJson(t)) {
			PieChart pieChart = JSON.parseObject(t, PieChart.class);
			// A flap count of 0 means nothing to chart: for example, JSON with flapNum 0 gives a
			// "data empty" toast, while flapNum 3 puts a PieChartPagerFragment into
			// ll_chart_parent.
			if (pieChart.getFlapNum() == 0) {
				// 查询过后没有数据
				handler.sendEmptyMessage(REPORT_PROMPT);
				return;
			}
			replaceContent(new PieChartPagerFragment("", pieChart));
		}
	}

	private void showAffirmDialog() {
		DialogUtil.showAffirmDialog(this, new DialogUtil.DialogAffirmListener() {
			@Override
			public void affirm() {
				// Confirming clears the mark and starts a fresh query, while cancelling closes the
				// activity.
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
		// Names are never duplicated, so the single remove in removeReportQuerying fully clears a
		// report.
		if (!under_query_list.contains(reportName)) {
			under_query_list.add(reportName);
		}
	}

	private boolean getReportQuerying(String reportName) {
		if (TextUtils.isEmpty(reportName)) {
			return false;
		}
		return under_query_list.contains(reportName);
	}

	private void removeReportQuerying(String reportName) {
		if (under_query_list.contains(reportName)) {
			under_query_list.remove(reportName);
		}
	}
}
