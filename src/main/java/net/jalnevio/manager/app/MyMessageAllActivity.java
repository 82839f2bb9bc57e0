/*
 * Lists, for each day, counts of type "10" messages in the local message store: an overall pair
 * plus five groups g10 to g14, each shown as "sum/count". On create it asks the server through
 * ApiClient for messages after the last ticket. InsertDBAsyncTask parses them, maps two type
 * labels to "30" and "10", inserts them and saves the new ticket, and every path then reaches
 * initData. initData builds dateList from the selected range, keeping only days whose count is not
 * "0". SelectMessage then fills the adapter with one MessageCountEntity per day off the main
 * thread. The filter screen, opened with request 1, returns the range and employee mobile that
 * both steps use.
 */
package net.jalnevio.manager.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.adapter.MBaseAdapter;
import net.jalnevio.manager.adapter.ViewHolder;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.dao.MessageDaoImpl;
import net.jalnevio.manager.domain.MessageCountEntity;
import net.jalnevio.manager.domain.PushMsgBody;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.util.DateUtil;
import net.jalnevio.manager.util.JSONExceptionUtils;
import net.jalnevio.manager.util.SystemUtil;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageAllActivity extends BaseActivity{
	
	private ListView lv_satisfaction;
	private MyMessageAllAdapter adapter;
	private RelativeLayout empty_view;
	/**
	 * Days that have messages, in the same order as the rows SelectMessage builds;
	 * startActivityByTitle indexes it by row position, so it has to match the adapter's rows when
	 * a click happens.
	 */
	private List<String> dateList = new ArrayList<String>();
	/**
	 * Written on the background thread in InsertDBAsyncTask and read in its onPostExecute; if
	 * parsing fails before the ticket is read, it keeps null or the value from an earlier sync.
	 */
	private String lastModifiedTicket;
	private ProgressDialog progressDialog;
	
	/**
	 * These four are set only from the filter screen's result. While they are null, initData uses
	 * today for both ends and the count queries receive a null mobile.
	 */
	private String start_time_return;
	private String end_time_return;
	private String employee_code;
	private String employee_mobile;
	/**
	 * Holds whatever resultCode came back and becomes the list selection after the reload, so the
	 * filter screen's result code picks the row to scroll to.
	 */
	private int positon;

	public MyMessageAllActivity() {
		super("处理消息");
	}
	
	
	/*
	 * 接受传过来的筛选时间
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stored for every request code before the data check, so a cancelled filter screen still
		// sets the scroll position.
		positon = resultCode;
		if (requestCode == 1 && data != null) {
			start_time_return = data.getStringExtra("startTime");
			end_time_return = data.getStringExtra("endTime");
			employee_code = data.getStringExtra("employee_code");
			employee_mobile = data.getStringExtra("employee_mobile");
			Log.i("mydata", "start_time_return-" + start_time_return
					+ "end_time_return" + end_time_return + "-employee_code"
					+ employee_code + "--employee_mobile--" + employee_mobile);
		}
		// Reloads for any result, including a cancelled one; the previous filter values stay in
		// effect when data is null.
		initData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.satisfaction_survey);
		initView();
		initListener();
		// The list is first filled only after the server sync finishes, because each path in
		// initLastModifiedData ends in initData.
		initLastModifiedData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the new intent; the list is rebuilt with the
		// current filter values and no new server sync.
		setIntent(intent);
		initData();
	}

	private void initData() {

		// Dismisses the sync dialog shown by initLastModifiedData; the counting below shows its
		// own dialog in SelectMessage.
		progressDialog.dismiss();
		dateList.clear();
		// Both ends default to today, so without a filter the list has at most one day, and a
		// three-day filter range gives three candidate days.
		String startDate = SystemUtil.getCurrentTime("yyyy-MM-dd");
		String endDate = SystemUtil.getCurrentTime("yyyy-MM-dd");
		// The filter range replaces the default only when both ends came back non-null.
		if (start_time_return != null && end_time_return != null) {
			startDate = start_time_return;
			endDate = end_time_return;
		}
		List<String> dates = DateUtil.getBetweenDays(startDate, endDate);
		for (String date : dates) {
			// Runs on the main thread with the same arguments SelectMessage uses for count. A
			// result of "0" drops the day, so only days with messages get rows.
			if (!MessageDaoImpl.getInstance(this)
					.getCount("10", date, "", null, employee_mobile)
					.equals("0")) {
				dateList.add(date);
			}
		}

		lv_satisfaction.setVisibility(View.VISIBLE);

		List<MessageCountEntity> list = new ArrayList<MessageCountEntity>();

		// Although execute comes before the adapter is assigned, onPostExecute is posted to the
		// main thread and runs after initData returns, so adapter is set by the time rows are
		// added.
		new SelectMessage().execute();

		// Each reload starts from a fresh empty list, which drops the old rows before the task
		// appends the new ones.
		adapter = new MyMessageAllAdapter(list, this, R.layout.my_mssage_all_item);
		lv_satisfaction.setAdapter(adapter);
		lv_satisfaction.setSelection(positon);
	}

	private void initView() {

		// progressDialog is created here; initLastModifiedData and initData both use it, so
		// initView has to run before either of them.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中....");
		progressDialog.setCancelable(false);

		lv_satisfaction = (ListView) findViewById(R.id.lv_satisfaction);
		this.getTv_title().setBackgroundResource(0);
		this.getIv_right().setVisibility(View.VISIBLE);
		this.getIv_right().setBackgroundResource(R.drawable.icon_screen);
		this.getIv_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyMessageAllActivity.this,
						ScreenActivity.class);
				// Request code 1 is the one onActivityResult reads the filter extras for.
				startActivityForResult(intent, 1);
			}
		});
		lv_satisfaction = (ListView) findViewById(R.id.lv_satisfaction);
		empty_view = (RelativeLayout) findViewById(R.id.empty_view);

	}

	private void initListener() {

		// Tapping the empty view re-runs the server sync, which ends in a full reload.
		empty_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initLastModifiedData();
			}
		});

	}

	/**
	 * Each row shows the overall pair and the five groups as sum/count strings; tapping a group
	 * cell opens RealTimeCheckActivity for that group and that row's day.
	 */
	class MyMessageAllAdapter extends MBaseAdapter<MessageCountEntity> {

		public MyMessageAllAdapter(List<MessageCountEntity> datas,
				Context context, int layoutId) {
			super(datas, context, layoutId);
		}

		@Override
		public void convert(final ViewHolder viewHolder,
				MessageCountEntity messageCountEntity) {
			viewHolder.setText(R.id.tv_date, messageCountEntity.getDate());
			viewHolder.setText(R.id.tv_all_count,
					new StringBuilder().append(messageCountEntity.getSum())
							.append("/").append(messageCountEntity.getCount())
							.toString());
			viewHolder.setText(R.id.tv_my_message_one,
					new StringBuilder().append(messageCountEntity.getSumG10())
							.append("/").append(messageCountEntity.getCountG10())
							.toString());
			viewHolder.setText(R.id.tv_my_message_two,
					new StringBuilder().append(messageCountEntity.getSumG11())
							.append("/").append(messageCountEntity.getCountG11())
							.toString());
			viewHolder.setText(R.id.tv_my_message_three,
					new StringBuilder().append(messageCountEntity.getSumG12())
							.append("/").append(messageCountEntity.getCountG12())
							.toString());
			viewHolder.setText(R.id.tv_my_message_four,
					new StringBuilder().append(messageCountEntity.getSumG13())
							.append("/").append(messageCountEntity.getCountG13())
							.toString());
			viewHolder.setText(R.id.tv_my_message_five,
					new StringBuilder().append(messageCountEntity.getSumG14())
							.append("/").append(messageCountEntity.getCountG14())
							.toString());
			RelativeLayout layout1 = (RelativeLayout) viewHolder
					.getView(R.id.layout1);
			RelativeLayout layout2 = (RelativeLayout) viewHolder
					.getView(R.id.layout2);
			RelativeLayout layout3 = (RelativeLayout) viewHolder
					.getView(R.id.layout3);
			RelativeLayout layout4 = (RelativeLayout) viewHolder
					.getView(R.id.layout4);
			RelativeLayout layout5 = (RelativeLayout) viewHolder
					.getView(R.id.layout5);
			layout1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The holder's position is read at click time and used by startActivityByTitle
					// as the index into dateList.
					startActivityByTitle("g10", viewHolder.getPosition());
				}
			});
			layout2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivityByTitle("g11", viewHolder.getPosition());
				}
			});
			layout3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivityByTitle("g12", viewHolder.getPosition());
				}
			});
			layout4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivityByTitle("g13", viewHolder.getPosition());
				}
			});
			layout5.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivityByTitle("g14", viewHolder.getPosition());
				}
			});

		}
	}

	/**
	 * Passes the group code as "title", the row's day and the filter mobile. Rows and dateList
	 * share indexes because SelectMessage builds one entity per dateList entry, in order.
	 */
	private void startActivityByTitle(String title, int date_position) {

		Intent intent = new Intent(this, RealTimeCheckActivity.class);
		intent.putExtra("flag", "real_time");
		intent.putExtra("title", title);
		intent.putExtra("date", dateList.get(date_position));
		intent.putExtra("mobile", employee_mobile);
		startActivity(intent);

	}

	class SelectMessage extends AsyncTask<Void, Void, List<MessageCountEntity>> {
		/**
		 * A dialog separate from progressDialog, shown only while the counts are computed.
		 */
		private ProgressDialog dialog = new ProgressDialog(MyMessageAllActivity.this);

		public SelectMessage() {
			dialog.setMessage("加载数据...");
			dialog.setCancelable(false);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}

		@Override
		protected List<MessageCountEntity> doInBackground(Void... params) {
			List<MessageCountEntity> list = new ArrayList<MessageCountEntity>();
			// Reads dateList on the background thread; initData fills it before calling execute,
			// so the list is complete when this loop starts.
			for (String date : dateList) {

				// Twelve queries per day: for the overall total and for each of g10 to g14, one
				// call with "true" as the fourth argument (shown as sum) and one with null (shown
				// as count). Three days therefore cost 36 queries.
				String sum = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10", date,
						null, "true", employee_mobile);
				String count = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "", null, employee_mobile);
				String sumG10 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g10", "true", employee_mobile);
				String countG10 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g10", null, employee_mobile);
				String sumG11 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g11", "true", employee_mobile);
				String countG11 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g11", null, employee_mobile);
				String sumG12 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g12", "true", employee_mobile);
				String countG12 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g12", null, employee_mobile);

				String sumG13 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g13", "true", employee_mobile);
				String countG13 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g13", null, employee_mobile);
				String sumG14 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g14", "true", employee_mobile);
				String countG14 = MessageDaoImpl.getInstance(MyMessageAllActivity.this).getCount("10",
						date, "g14", null, employee_mobile);
				MessageCountEntity entity = new MessageCountEntity(date, sum,
						count, sumG10, countG10, sumG11, countG11, sumG12,
						countG12, sumG13, countG13, sumG14, countG14);
				list.add(entity);

			}

			return list;
		}

		@Override
		protected void onPostExecute(List<MessageCountEntity> result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// Rows are appended to the adapter initData created. The empty view is attached only
			// now, so it appears only once loading ends with no rows.
			adapter.addAll(result);
			lv_satisfaction.setEmptyView(empty_view);
		}
	}
	
	private void initLastModifiedData() {
		progressDialog.show();
		// Success with content, empty success and failure all reach initData, which dismisses
		// progressDialog.
		ApiClient.getMsgByLastModifiedTicket(this, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				Log.i("mydata", result);
				// 判断是否是null值
				if (JSONExceptionUtils.isJSONNoContent(result)) {
					initData();
				} else {
					try {
						// Parsing and inserting run off the main thread; initData is called from
						// the task's onPostExecute.
						new InsertDBAsyncTask().execute(result);
					} catch (Exception e) {
						e.printStackTrace();
						initData();
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A network failure still rebuilds the list from messages already stored locally.
				initData();
				Log.i("mydata", "json解析异常");
			}
		});
	}

	class InsertDBAsyncTask extends AsyncTask<String, Void, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			String result = params[0];
			int num = 0;

			try {
				JSONObject jsonObject = new JSONObject(result);
				// Expects content.lastModifiedTicket and content.messageinfoList. A missing key
				// throws JSONException, which leaves num at 0 and skips the insert.
				JSONObject contentObject = jsonObject.getJSONObject("content");
				lastModifiedTicket = contentObject.getString("lastModifiedTicket");
				JSONArray messageinfoListJSONArray = contentObject
						.getJSONArray("messageinfoList");
				List<PushMsgBody> list = JSON.parseArray(
						messageinfoListJSONArray.toString(), PushMsgBody.class);
				// Maps the two server type labels to the stored codes "30" and "10" and leaves
				// other types unchanged; "10" is the code initData and SelectMessage count.
				for (int i = 0; list != null && i < list.size(); i++) {
					Log.i("mydata", "-----" + i);
					if ("工作分配信息".equals(list.get(i).getType())) {
						list.get(i).setType("30");
					} else if ("即时信息".equals(list.get(i).getType())) {
						list.get(i).setType("10");
					}
				}
				// num is whatever insertAll returns and is only logged.
				num = MessageDaoImpl.getInstance(MyMessageAllActivity.this).insertAll(list);
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i("mydata", "json解析异常");
			}
			return num;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			Log.i("mydata", "num---" + result);
			// Saved even when parsing failed, in which case the value is null or the ticket from
			// an earlier sync.
			AppConfig.saveLastModifiedWorkDistru(MyMessageAllActivity.this,
					lastModifiedTicket);
			initData();

		}
	}

}
