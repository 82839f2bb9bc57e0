/*
 * Shows a list of satisfaction records and can start a query for them. If the launching intent has
 * a "t" extra holding valid JSON, the text is parsed into SatisfactionDetail objects and bound
 * through DetailAdapter. Without "t", a worker thread runs the connectivity check, then posts
 * message 0 so the handler calls queryChartData on the main thread; that sends the intent's params
 * through BookingInquiryUtil. A later intent carrying "t" refreshes the list through onNewIntent.
 * Tapping a row vibrates, stores its position and redraws the list, so that row expands to show
 * its content text with a highlight.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.SatisfactionDetail;
import net.jalnevio.manager.util.BookingInquiryUtil;
import net.jalnevio.manager.util.StringUtil;
import net.jalnevio.manager.util.ToastUtil;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.FinalHttp;

public class SatisfactionDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	protected FinalHttp finalHttp;
	protected HashMap<String, String> params;
	public ProgressDialog pd;
	private static final String TAG = "SatisfactionDetailActivity";

	private ListView listv_detail;
	private ProgressBar pb;
	private DetailAdapter adapter;
	/**
	 * -1 matches no row, since positions start at 0, so every row starts collapsed.
	 */
	private int currentPosition = -1;

	public SatisfactionDetailActivity() {
		super("满意度明细");
	}

	/**
	 * The worker thread in getData writes this before sending its message, and queryChartData
	 * reads it on the main thread after the message arrives. It starts false, so no query is sent
	 * until the check reports true.
	 */
	private boolean isOuterConnected;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_satisfaction_detail);
		getTv_title().setBackgroundResource(0);
		finalHttp = new FinalHttp();
		// 5 * 60 * 1000 = 300000 ms.
		finalHttp.configTimeout(5 * 60 * 1000);
		// This is null when the intent has no "params" extra, and queryChartData then sends
		// nothing.
		params = (HashMap<String, String>) getIntent().getSerializableExtra(
				"params");
		pb = new ProgressBar(this);
		pd = new ProgressDialog(this);
		initView();

		// A "t" extra that is not valid JSON shows nothing and does not start a fetch either.
		if (getIntent().hasExtra("t")) {
			String t = getIntent().getStringExtra("t");
			if (StringUtil.isValidJson(t)) {
				showData(t);
			}
		} else {

			getData();

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		getTv_title().setBackgroundResource(0);
		// setIntent makes getIntent return the new intent, so the "t" check below reads the new
		// extra.
		setIntent(intent);
		if (getIntent().hasExtra("t")) {
			String t = getIntent().getStringExtra("t");
			if (StringUtil.isValidJson(t)) {
				showData(t);
			}
		}
		super.onNewIntent(intent);
	}

	private void getData() {
		// The connectivity check runs off the main thread. Its result comes back through handler
		// message 0, so queryChartData and its dialogs run on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				System.out.println("开始检测内网服务器");
				isOuterConnected = ApiClient
						.checkConnectedOuter(SatisfactionDetailActivity.this);
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * The no-argument Handler binds to the thread that creates it. This field is set while the
	 * activity is built, which is the main thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				dismissProgressDialog();
				queryChartData();
				break;
			}
		};
	};

	private void initView() {
		listv_detail = (ListView) findViewById(R.id.listv_detail);
		listv_detail.setOnItemClickListener(this);
	}

	/**
	 * 显示进度框
	 */
	protected void showProgressDialog() {
		try {
			if (pd != null && !pd.isShowing()) {
				pd.show();
				// The spinner replaces the dialog's content only after show. Exceptions from
				// either call are dropped.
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
		// Both conditions must hold. Otherwise nothing is sent and no message is shown.
		if (isOuterConnected && params != null) {
			BookingInquiryUtil.getConnectNet(params,
					new BookingInquiryUtil.BookingListener() {
						// Success only shows a toast that the query was made. This callback does
						// not load any rows.
						public void onBookingSuccess(String viewName, String result) {
							dismissProgressDialog();
							ToastUtil.showLongToast(
									SatisfactionDetailActivity.this, viewName
											+ "预约查询成功,请等待查询结果！");
						}

						public void onBookingStart() {
							showProgressDialog();
						}

						public void onBookingFaile(String viewName, String result) {
							dismissProgressDialog();
							ToastUtil.showShortToast(
									SatisfactionDetailActivity.this, viewName
											+ "预约查询失败，请稍后重试");

						}
					});
		}

	}

	@Override
	public void onClick(View v) {

	}

	public void showData(String t) {
		// Each call builds a new adapter but keeps currentPosition, so the same index stays
		// expanded in the new data.
		List<SatisfactionDetail> detail = JSON.parseArray(t,
				SatisfactionDetail.class);
		if (detail != null) {
			adapter = new DetailAdapter(detail);
			if (listv_detail != null) {
				listv_detail.setAdapter(adapter);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.setSelected(true);
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// After a 40 ms vibration the whole list is redrawn. The old row collapses and the tapped
		// one expands. Tapping the same row again leaves it expanded.
		vibrator.vibrate(40);
		currentPosition = position;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private class DetailAdapter extends
			RYBaseAdapter<SatisfactionDetail, View> {

		public DetailAdapter(List<SatisfactionDetail> list) {
			super(list, SatisfactionDetailActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A new row is inflated only when no recycled view is offered. Its child views are
			// cached in the tag so recycled rows skip the findViewById lookups.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(
						SatisfactionDetailActivity.this).inflate(
						R.layout.satisfaction_detail_item, null);
				vh.tv_detail_item_addDate = (TextView) convertView
						.findViewById(R.id.tv_detail_item_addDate);
				vh.tv_detail_item_employeeName = (TextView) convertView
						.findViewById(R.id.tv_detail_item_employeeName);
				vh.tv_detail_item_customerName = (TextView) convertView
						.findViewById(R.id.tv_detail_item_customerName);
				vh.tv_detail_item_satisfact = (TextView) convertView
						.findViewById(R.id.tv_detail_item_satisfact);
				vh.tv_info = (TextView) convertView.findViewById(R.id.tv_info1);

				vh.view1 = convertView.findViewById(R.id.view1);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();

			}
			// Every branch sets visibility and backgrounds again, because a recycled view still
			// carries the previous row's state.
			if (currentPosition == position) {

				vh.tv_info.setVisibility(View.VISIBLE);
				vh.view1.setVisibility(View.VISIBLE);
				vh.tv_detail_item_addDate.setBackgroundColor(Color
						.parseColor("#becdd4"));
				vh.tv_detail_item_employeeName.setBackgroundColor(Color
						.parseColor("#becdd4"));
				vh.tv_detail_item_customerName.setBackgroundColor(Color
						.parseColor("#becdd4"));
				vh.tv_detail_item_satisfact.setBackgroundResource(R.drawable.bg3);
			} else {
				vh.tv_info.setVisibility(View.GONE);
				vh.view1.setVisibility(View.GONE);
				// Rows alternate backgrounds: even positions use list_item_select1 and bg1, odd
				// ones use list_item_select and bg2. Position 3 gives 3 % 2 = 1, so the odd
				// branch.
				if (position % 2 == 0) {
					vh.tv_detail_item_addDate
							.setBackgroundResource(R.drawable.list_item_select1);
					vh.tv_detail_item_employeeName
							.setBackgroundResource(R.drawable.list_item_select1);
					vh.tv_detail_item_customerName
							.setBackgroundResource(R.drawable.list_item_select1);
					vh.tv_detail_item_satisfact.setBackgroundResource(R.drawable.bg1);
				} else if (position % 2 == 1) {
					vh.tv_detail_item_addDate
							.setBackgroundResource(R.drawable.list_item_select);
					vh.tv_detail_item_employeeName
							.setBackgroundResource(R.drawable.list_item_select);
					vh.tv_detail_item_customerName
							.setBackgroundResource(R.drawable.list_item_select);
					vh.tv_detail_item_satisfact.setBackgroundResource(R.drawable.bg2);
				}
			}

			SatisfactionDetail satisfactionDetail = (SatisfactionDetail) getItem(position);
			if (satisfactionDetail != null) {
				Log.i(TAG, "satisfactionDetail" + satisfactionDetail.toString());
				vh.tv_detail_item_employeeName.setText(satisfactionDetail
						.getEmployeeName());
				String satisfactStr = satisfactionDetail.getSatisfact();

				// The codes "50" down to "10" map to five labels. Any other value, including null,
				// sets no text here and leaves the field as it was.
				if ("50".equals(satisfactStr)) {
					vh.tv_detail_item_satisfact.setText("非常满意");
				}
				if ("40".equals(satisfactStr)) {
					vh.tv_detail_item_satisfact.setText("满意");
				}
				if ("30".equals(satisfactStr)) {
					vh.tv_detail_item_satisfact.setText("一般");
				}
				if ("20".equals(satisfactStr)) {
					vh.tv_detail_item_satisfact.setText("不满意");
				}
				if ("10".equals(satisfactStr)) {
					vh.tv_detail_item_satisfact.setText("非常不满意");
				}
				vh.tv_detail_item_addDate.setText(satisfactionDetail
						.getAddDate());
				vh.tv_detail_item_customerName.setText(satisfactionDetail
						.getMemberName());
				// The content text is set on every row but is visible only in the selected row,
				// where tv_info is shown.
				vh.tv_info.setText(satisfactionDetail.getContent());
			}
			return convertView;
		}
	}

	private class ViewHolder {
		TextView tv_detail_item_addDate;
		TextView tv_detail_item_employeeName;
		TextView tv_detail_item_customerName;
		TextView tv_detail_item_satisfact;
		TextView tv_info;
		View view1;
	}

}
