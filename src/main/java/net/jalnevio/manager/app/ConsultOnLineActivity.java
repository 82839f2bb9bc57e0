/*
 * Shows a chat-style conversation between the signed-in user and one member, identified by
 * senderMobile. onCreate clears any notification and fetches the manager's name if none is cached.
 * It takes senderMobile from the extras, with a "data" Consultation overriding the "senderMobile"
 * extra, resets the member's unread count on ConsultOnlineListActivity.list and loads the first
 * page. Each page is prepended to list, and pull-to-refresh asks for the next page. Sending posts
 * the text and appends a local copy. The server-returned id is then passed with later page
 * requests. onNewIntent either restarts paging for a different member or appends an incoming
 * message. senderMobile is mirrored in shared preferences and deleted in onDestroy.
 */
package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.OnlineConsult;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.util.AppConfig;
import net.jalnevio.manager.util.NotificationUtil;
import net.jalnevio.manager.util.SharedpreferencesUtil;
import net.jalnevio.manager.util.SystemUtil;
import net.jalnevio.manager.util.ToastUtil;
import net.jalnevio.manager.view.InputMethodRelativeLayout;
import net.jalnevio.manager.view.PullToRefreshListView;
import net.jalnevio.managerClient.R;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：在线咨询
 */
public class ConsultOnLineActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshListView.OnRefreshListener,
		InputMethodRelativeLayout.OnSizeChangedListenner, View.OnTouchListener {
	/** 发送信息内容 */
	private EditText et_online_consult_sendmessage;
	/** 发送按钮 */
	private Button btn_online_consult_send;
	/** 下拉listView */
	private PullToRefreshListView listview_online_consult;
	/** 发送手机号 */
	private String senderMobile;
	/** 对话数据源 */
	private OnlineConsult onlineConsult;
	/**
	 * Messages in display order, oldest first; older pages are inserted at the front.
	 */
	private List<OnlineConsult.Consultation> list = new ArrayList<OnlineConsult.Consultation>();
	private MyAdapter adapter;
	/** 控制滑动伸缩布局 */
	private InputMethodRelativeLayout layout;
	private LinearLayout ll;
	private static final int PAGE_SIZE = 10;
	/**
	 * Starts at 0 and is pre-incremented before each request, so the first request asks for page
	 * 1.
	 */
	private int PAGE_INDEX;
	/**
	 * "-1" until a send returns an id; every page request carries the current value.
	 */
	private String id;

	public ConsultOnLineActivity() {
		super("在线咨询");
	}

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_online_consult);
		NotificationUtil.getInstance(this).cancelNotification();
		/** 获取我的客户经理名字 */
		if(SharedpreferencesUtil.getString(ConsultOnLineActivity.this,"managerName")==null
				||"".equals(SharedpreferencesUtil.getString(ConsultOnLineActivity.this,"managerName"))) {
			// Runs only when the cached name is null or empty; the stored name is used as the
			// sender name for locally added messages.
			getMamagerName();
		}
		id = "-1";
		if (getIntent().hasExtra("senderMobile")) {
			senderMobile = getIntent().getStringExtra("senderMobile");
			SharedpreferencesUtil.putString(ConsultOnLineActivity.this,
					"senderMobile",
					senderMobile);
		}
		// 在线咨询信息类
		OnlineConsult.Consultation consultation = (OnlineConsult.Consultation) (getIntent().getExtras().getSerializable("data"));
		// 判断
		if (consultation != null) {
			// A "data" Consultation overrides any "senderMobile" extra read above.
			senderMobile = consultation.getMemberMobile();
		}
		/** 清空咨询列表中该发送人条目的数量 */
		for (int position = 0; (ConsultOnlineListActivity.list != null)
				&& position < ConsultOnlineListActivity.list.size(); position++) {
			// 判断，相同的数据
			if (ConsultOnlineListActivity.list.get(position).getMemberMoible()
					.equals(senderMobile)) {
				// Clears the unread count on the list shared with the consultation list screen for
				// every entry from this member.
				ConsultOnlineListActivity.list.get(position).setNumber("");
			}
		}
		initView();
		initListener();
		// Pre-increment makes this request page 1.
		initDataHavNet(++PAGE_INDEX, PAGE_SIZE, senderMobile);

	}
	
	
	/** 获取我的客户经理名字 */
	private void getMamagerName() {
		// 从网络上获取数据
		ApiClient.getSetReceiveMobileByMobile(this,
				new AjaxCallBackListener<String>(this) {

					@Override
					public void successListener(Result result) {
						// 解析对象得到客户经理名称
						String managerName = result.getContent();
						SharedpreferencesUtil.putString(ConsultOnLineActivity.this,"managerName",managerName);
					}
			});
	}


	/**
	 * 描述：初始化数据（分页）
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param senderMobile
	 */
	private void initDataHavNet(int pageIndex, int pageSize,
			final String senderMobile) {
		// 从网络上获取数据
		ApiClient.selectConsultationbymobile(this, pageSize, pageIndex, id,
				senderMobile, new AjaxCallBackListener<String>(this) {

					@Override
					public void successListener(Result result) {
						// 解析成实体类

						onlineConsult = JSON.parseObject(result.getContent(),
								OnlineConsult.class);
						// Inserting at 0 puts the older page above the loaded messages. Example:
						// with 10 messages shown, a second page of 10 fills positions 0–9 and
						// moves the old ones to 10–19.
						list.addAll(0, onlineConsult.getConsultationList());
						// 适配数据
						adapter = new MyAdapter(list, ConsultOnLineActivity.this);
						adapter.notifyDataSetChanged();
						listview_online_consult.setAdapter(adapter);
						// Selects the last message of the fetched page. On the first load that is
						// the newest message; on later pages it is the one just above the earlier
						// top.
						listview_online_consult.setSelection(onlineConsult.getConsultationList().size()-1);
						// Messages are marked read only after a page has loaded successfully.
						isReadState(senderMobile);
					}
				});
	}

	/**
	 * 描述：初始化视图
	 */
	private void initView() {
		// toolbar
		getTv_title().setBackgroundResource(0);

		et_online_consult_sendmessage = (EditText) findViewById(R.id.et_online_consult_sendmessage);
		btn_online_consult_send = (Button) findViewById(R.id.btn_online_consult_send);
		listview_online_consult = (PullToRefreshListView) findViewById(R.id.listview_online_consult);

		ll = (LinearLayout) findViewById(R.id.ll_online_consult);
		// toolbar 动画相关
		layout = (InputMethodRelativeLayout) findViewById(R.id.layout_online_consult);

	}

	/**
	 * 描述：初始化监听事件
	 */
	private void initListener() {
		btn_online_consult_send.setOnClickListener(this);
		layout.setOnSizeChangedListenner(this); // 控制布局滚动监听
		listview_online_consult.setOnRefreshListener(this);
		listview_online_consult.setOnTouchListener(this);

	}



	/**
	 * 描述：消息的已读状态
	 * 
	 * @param senderMobile
	 */
	private void isReadState(String senderMobile) {
		ApiClient.updateConsulationReadState(this, senderMobile,
				new AjaxCallBack<String>() {
				});

	}

	/**
	 * 描述：发送消息
	 */
	private void sendConsultInfo() {
		final String content = et_online_consult_sendmessage.getText()
				.toString().trim();
		// Text that is blank after trimming is rejected before any request is sent.
		if ((content == null) || "".equals(content)) {
			ToastUtil.showShortToast(this, "回复内容不能为空");
			return;
		}
		//获取店长名称
		final String managerName = SharedpreferencesUtil.getString(ConsultOnLineActivity.this,"managerName");
		ApiClient.sendMemberask(this, content, senderMobile,
				new AjaxCallBackListener<String>(this) {
					@Override
					public void successListener(Result result) {
						try {
							JSONObject json = new JSONObject(result
									.getContent());
							if (json.getString("id") != null) {
								// Stored so that later page requests carry the id of the last sent
								// message.
								id = json.getString("id");
							}
							if (list == null) {
								list = new ArrayList<OnlineConsult.Consultation>();
							}
							if (list != null) {
								// 添加用户信息
								OnlineConsult.Consultation consultation = new OnlineConsult.Consultation();
								consultation.setSender(AppConfig
										.getMobile(ConsultOnLineActivity.this));
								consultation.setAddDate(SystemUtil
										.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
								consultation.setSenderPersonName(managerName);
								consultation.setContent(content);
								list.add(consultation);
							}

							// 适配数据
							if (adapter == null) {
								adapter = new MyAdapter(list, ConsultOnLineActivity.this);
							}
							listview_online_consult.setAdapter(adapter);
							listview_online_consult
									.setSelection(list.size() - 1);
							et_online_consult_sendmessage.setText("");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * 描述：刷新在线列表
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// 在线咨询信息类
		OnlineConsult.Consultation consultation = (OnlineConsult.Consultation) getIntent().getExtras()
				.getSerializable("data");
		if (consultation != null) {
			senderMobile = consultation.getMemberMobile();
			// 判断
			if (!SharedpreferencesUtil.getString(ConsultOnLineActivity.this,
					"senderMobile")
					.equals(consultation.getMemberMobile())) {
				// 需要重新设置senderMobile的值。
				SharedpreferencesUtil.putString(ConsultOnLineActivity.this,
						"senderMobile",
						consultation.getMemberMobile());
				//刷新列表重新加载数据
				list.clear();
				// Set to 1 because page 1 is requested directly; the next pull-to-refresh then
				// asks for page 2.
				PAGE_INDEX = 1;
				id = "-1";
				initDataHavNet(1, PAGE_SIZE, senderMobile);
				return;
			} else {
				// Same member: the message is marked read and appended at the bottom, but only
				// once a page has loaded.
				isReadState(senderMobile);
				if ((onlineConsult != null)
						&& onlineConsult.getConsultationList() != null) {
					// 添加用户信息
					list.add(consultation);
				}
				if (list == null) {
					list = new ArrayList<OnlineConsult.Consultation>();
				}
				// 适配数据
				adapter = new MyAdapter(list, ConsultOnLineActivity.this);
				listview_online_consult.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				listview_online_consult.setSelection(list.size() - 1);
			}

		}
	}

	/**
	 * 描述：按钮监听
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_online_consult_send:
			sendConsultInfo();
			break;
		default:
			break;
		}

	}

	/**
	 * 描述：listview刷新时，网络上获取数据
	 */
	@Override
	public void onRefresh() {

		// Each pull asks for the next older page, which successListener prepends.
		initDataHavNet(++PAGE_INDEX,PAGE_SIZE, senderMobile);
		listview_online_consult.onRefreshComplete();

	}

	/**
	 * 描述：控制布局滚动
	 */
	@Override
	public void onSizeChange(boolean paramBoolean, int w, int h) {

		if (paramBoolean) {
			// A true flag shifts the content up by h pixels through negative top padding; false
			// restores the normal position.
			ll.setPadding(0, -h, 0, 0);
		} else {
			ll.setPadding(0, 0, 0, 0);
		}
	}

	// 触摸列表时隐藏软键盘
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hidSoftInput(et_online_consult_sendmessage);
			break;
		}
		// Returning false leaves the touch to the list, so scrolling and pull-to-refresh keep
		// working after the keyboard is hidden.
		return false;
	}

	/**
	 * 描述：删除发送人的手机号
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The stored member number lasts only as long as this screen, so a later onNewIntent
		// comparison starts fresh.
		SharedpreferencesUtil.deleteData(this,
				"senderMobile");
	}

	// 适配数据
	private class MyAdapter extends
			RYBaseAdapter<OnlineConsult.Consultation, View> {
		private List<OnlineConsult.Consultation> datas;
		private Context context;

		public MyAdapter(List<OnlineConsult.Consultation> list, Context context) {
			super(list, context);
			datas = list;
			this.context = context;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder vh = null;
			// Views are inflated and looked up once per row view, then reused through the tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.online_consult_item, null);
				vh.tv_online_consult_sendtime = (TextView) convertView
						.findViewById(R.id.tv_online_consult_sendtime);
				// 用户一
				vh.tv_online_consult_username = (TextView) convertView
						.findViewById(R.id.tv_online_consult_username);
				vh.tv_online_consult_username.setSelected(true);
				vh.tv_online_consult_chatcontent = (TextView) convertView
						.findViewById(R.id.tv_online_consult_chatcontent);
				// 用户二
				vh.tv_online_consult_username_receive = (TextView) convertView
						.findViewById(R.id.tv_online_consult_username_receive);
				vh.tv_online_consult_username_receive.setSelected(true);
				vh.tv_online_consult_chatcontent_receive = (TextView) convertView
						.findViewById(R.id.tv_online_consult_chatcontent_receive);

				// 布局
				vh.layout_online_consult_send = (RelativeLayout) convertView
						.findViewById(R.id.layout_online_consult_send);
				vh.layout_online_consult_receive = (RelativeLayout) convertView
						.findViewById(R.id.layout_online_consult_receive);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// 获取实例item
			OnlineConsult.Consultation onlineConsult = datas.get(position);
			// 数据操作
			if (onlineConsult != null) {
				String senderName = onlineConsult.getSenderName();
				// Entries whose sender name is "咨询者" use the send layout; all others use the
				// receive layout. Both set the shared send-time field.
				if ("咨询者".equals(senderName)) {// 用户
					// 设置用户1，
					vh.layout_online_consult_send.setVisibility(View.VISIBLE);
					vh.layout_online_consult_receive.setVisibility(View.GONE);
					vh.tv_online_consult_username.setText(onlineConsult
							.getSenderPersonName());
					vh.tv_online_consult_chatcontent.setText(onlineConsult
							.getContent());
					vh.tv_online_consult_sendtime.setText(onlineConsult
							.getAddDate());

				} else {
					vh.layout_online_consult_send.setVisibility(View.GONE);
					vh.layout_online_consult_receive.setVisibility(View.VISIBLE);
					vh.tv_online_consult_username_receive
							.setText(onlineConsult.getSenderPersonName());
					vh.tv_online_consult_chatcontent_receive
							.setText(onlineConsult.getContent());
					vh.tv_online_consult_sendtime.setText(onlineConsult
							.getAddDate());

				}

			}

			return convertView;
		}
	}

	/**
	 * Caches one row's views so that recycled rows skip findViewById.
	 */
	private class ViewHolder {
		// 发送时间
		TextView tv_online_consult_sendtime;
		// 发送人姓名
		TextView tv_online_consult_username;
		// 发送内容
		TextView tv_online_consult_chatcontent;
		// 接收人姓名
		TextView tv_online_consult_username_receive;
		// 接收人内容
		TextView tv_online_consult_chatcontent_receive;

		// 布局
		RelativeLayout layout_online_consult_send;
		RelativeLayout layout_online_consult_receive;

	}
}
