/*
 * Shows stored push messages as a work-check list, with the kind of list chosen by the "flag"
 * extra. "real_time" and "work_distrution" query MessageDaoImpl with type "10" or "30" and draw
 * rows through an inline MBaseAdapter. "today" parses the messages of title "g08" or "g09" into
 * entities for their own adapters. Handled state and result filters start at "全部" and change when
 * the filter screen opened from the action bar returns; setData then rebuilds the list.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import com.jalnevio.manager.adapter.CheckWorkTodayAdapter;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.adapter.TodayReturnAdapter;
import com.jalnevio.manager.utils.ViewHolder;
import com.jalnevio.manager.activity.ScreenResultActivity;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.dao.MessageDaoImpl;
import net.jalnevio.manager.domain.PushMsgBody;
import com.jalnevio.manager.entity.HandleResultEntity;
import com.jalnevio.manager.entity.ToDayEntity;
import com.jalnevio.manager.entity.TodayReturenEntity;
import net.jalnevio.managerClient.R;

public class RealTimeCheckActivity extends BaseActivity {
	private ListView listView;
	/**
	 * Chooses which list setData builds; an absent or unknown value leaves the list without an
	 * adapter.
	 */
	private String flag;
	/**
	 * isHandle : 全部 是 否
	 */
	private String isHandle;
	/**
	 * Handling result filter, "全部" until the filter screen returns a choice.
	 */
	private String result;
	private String title;
	private String date;
	private String mobile;

	public RealTimeCheckActivity() {
		super("实时工作检查");
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_real_time_check_work);
		initActionBar();
		initData();
		initView();
	}

	private void initActionBar() {
		getIv_right().setVisibility(View.VISIBLE);
		getIv_right().setBackgroundResource(R.drawable.actionbar_right_mymessage);
		getIv_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RealTimeCheckActivity.this,
						ScreenResultActivity.class);

				// Request code 0 is the only one onActivityResult acts on.
				startActivityForResult(intent, 0);

			}
		});
	}

	private void initData() {
		// Intent extras are read once; date is later passed as both the start and end of the query
		// range.
		flag = getIntent().getStringExtra("flag");
		title = getIntent().getStringExtra("title");
		date = getIntent().getStringExtra("date");
		mobile = getIntent().getStringExtra("mobile");

		// 全部
		isHandle = "全部";
		// 全部
		result = "全部";

	}

	private void initView() {
		listView = (ListView) findViewById(R.id.lv_real_time_check_work);
		setData();
	}

	private void setData() {
		// Called on first display and again after the filters change, replacing the list adapter
		// each time.
		if ("real_time".equals(flag)) {
			handleRealTime();
		} else if ("work_distrution".equals(flag)) {
			workDistrution();
		} else if ("today".equals(flag)) {
			todayWork();
		}
	}

	private void todayWork() {
		// Only titles "g08" and "g09" are handled; both query type "30" and pass isHandle
		// unmapped, unlike setAdapter. Any other title leaves the list empty.
		if ("g08".equals(title)) {
			List<PushMsgBody> list = MessageDaoImpl.getInstance(this)
					.getTaskingInfo("30", date, date, isHandle, result, title,
							mobile);
			List<ToDayEntity> todayEntities = new ArrayList<ToDayEntity>();
			for (PushMsgBody pushMsg : list) {
				Log.i("mydata", pushMsg.toString());
				ToDayEntity checkWork = JSON.parseObject(pushMsg.getMessage(),
						ToDayEntity.class);
				// The message record's time replaces the parsed entity's date field.
				checkWork.setDateTime(pushMsg.getDateTime());
				todayEntities.add(checkWork);
				Log.i("mydata", checkWork.toString());
			}
			CheckWorkTodayAdapter mAdapterToday = new CheckWorkTodayAdapter(
					todayEntities, this, R.layout.layout_customer_subscrib_item, title, false);
			listView.setAdapter(mAdapterToday);
			// The filter icon is hidden for these lists, so their filters stay at "全部".
			getIv_right().setVisibility(View.GONE);
			return;
		}

		if ("g09".equals(title)) {
			List<PushMsgBody> list = MessageDaoImpl.getInstance(this)
					.getTaskingInfo("30", date, date, isHandle, result, title,
							mobile);
			List<TodayReturenEntity> returenEntities = new ArrayList<TodayReturenEntity>();
			for (PushMsgBody pushMsg : list) {
				Log.i("mydata", pushMsg.toString());
				TodayReturenEntity checkWork = JSON.parseObject(pushMsg.getMessage(),
						TodayReturenEntity.class);
				checkWork.setAddDate(pushMsg.getDateTime());
				returenEntities.add(checkWork);
				Log.i("mydata", checkWork.toString());
			}
			TodayReturnAdapter mAdapterReuturn = new TodayReturnAdapter(returenEntities,
					this, R.layout.layout_customer_subscrib_item, false, true);
			listView.setAdapter(mAdapterReuturn);
			getIv_right().setVisibility(View.GONE);

			return;
		}

	}

	private void workDistrution() {
		setAdapter("30");
	}

	private void handleRealTime() {
		setAdapter("10");

	}

	/**
	 * type "10" is used for real-time checks and "30" for work distribution. "是" and "否" become
	 * "true" and "false"; any other value, including "全部", is passed as "全部".
	 */
	private void setAdapter(String type) {
		Log.i("mydata", "isHandle --" + isHandle + "result ---" + result);
		String isH = "全部";
		if ("是".equals(isHandle)) {
			isH = "true";
		} else if ("否".equals(isHandle)) {
			isH = "false";
		}

		ArrayList<PushMsgBody> mlist = MessageDaoImpl.getInstance(this)
				.getTaskingInfo(type, date, date, isH, result, title, mobile);

		MBaseAdapter<PushMsgBody> adapter = new MBaseAdapter<PushMsgBody>(
				mlist, this, R.layout.check_word_item) {
			@Override
			public void convert(ViewHolder viewHolder, PushMsgBody t) {

				viewHolder.setText(R.id.tv_checkwork_datetime, t.getDateTime());
				viewHolder.setText(R.id.tv_checkwork_type, "");
				viewHolder.setText(R.id.tv_checkwork_content, t.getMessage());
				viewHolder
						.setText(R.id.tv_checkwork_backcontent, t.getContents());

				// This per-message value shadows the filter field. It is compared
				// case-insensitively, an empty value counts as not handled, and any other value
				// sets neither the texts nor the image.
				String isHandle = t.getIsHandle();
				if ("True".equalsIgnoreCase(isHandle)) {
					viewHolder.setText(R.id.tv_checkwork_backdatetime, "处理时间:"
							+ t.getBackDateTime());
					viewHolder.setText(R.id.tv_checkwork_backishandle, "是否处理:是");
					viewHolder.setImageResources(R.id.imagev_ishandle,
							R.drawable.img_yes);

				} else if ("False".equalsIgnoreCase(isHandle)
						|| "".equals(isHandle)) {
					viewHolder
							.setText(R.id.tv_checkwork_backdatetime, "处理时间:");
					viewHolder.setText(R.id.tv_checkwork_backishandle, "是否处理:否");
					viewHolder.setImageResources(R.id.imagev_ishandle,
							R.drawable.img_no);
				}

				viewHolder.setText(R.id.tv_checkwork_backresult, t.getResult());

			}

		};
		listView.setAdapter(adapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 0 changes the filters; any other result keeps them as
		// they were.
		switch (resultCode) {
		case Activity.RESULT_OK:
			Bundle bundle = data.getExtras();
			switch (requestCode) {
			case 0:
				isHandle = bundle.getString("isHandle");
				HandleResultEntity.ContentBean bean = (HandleResultEntity.ContentBean) bundle.getSerializable("handleResult");
				// A null name means no handling result was picked, so the filter falls back to
				// "全部".
				result = bean.getName() == null ? "全部" : bean.getName();// 未选处理结果即全部
				setData();
				break;

			default:
				break;
			}
			break;

		}
	}
}
