package net.jalnevio.manager.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import com.jalnevio.manager.activity.ConsultOnLineActivity;
import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.ConsultOnlineItem;
import net.jalnevio.manager.domain.OnlineConsult;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.util.NotificationUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.jalnevio.managerClient.R;

/**
 * 在线咨询列表
 */
public class ConsultOnlineListActivity extends BaseActivity {

	private SwipeMenuListView listv_unread_list;

	private List<ApplicationInfo> mAppList;

	private ConsultOnlineAdapter adapter;

	private Boolean isInclude = false;
	public static List<ConsultOnlineItem> list = new ArrayList<ConsultOnlineItem>();

	public ConsultOnlineListActivity() {
		super("在线咨询");
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultonline_list);
		NotificationUtil.getInstance(this).cancelNotification();
		initView();
		if(list==null||list.size()==0){
			initData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adapter == null) {
			adapter = new ConsultOnlineAdapter(list, this);
		}
		listv_unread_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		OnlineConsult.Consultation consulation = (OnlineConsult.Consultation) intent.getExtras().getSerializable("data");
		if (consulation != null) {
			isInclude = false;
			// 循环遍历list，如果不包含，添加到list
			for (int i = 0; list != null && i < list.size(); i++) {
				if (list.get(i).getMemberMoible().equals(consulation.getSender())) {
					isInclude = true;
					if (list.get(i).getNumber() == null || "".equals(list.get(i).getNumber())
							|| Integer.parseInt(list.get(i).getNumber()) >= 99) {
						list.get(i).setNumber("1");
					} else {
						list.get(i).setNumber((Integer.parseInt(list.get(i).getNumber()) + 1) + "");
					}
				}
			}

			if (!isInclude) {
				if (!"回复者".equals(consulation.getSenderName())) {
					ConsultOnlineItem item = new ConsultOnlineItem();
					item.setMemberMoible(consulation.getSender());
					item.setMemberName(consulation.getSenderPersonName());
					item.setNumber("1");
					list.add(item);
				}
			}
		}
	}

	/**
	 * 初始化view,获取布局中控件的实例
	 */
	private void initView() {
		getTv_title().setBackgroundResource(0);
		mAppList = getPackageManager().getInstalledApplications(0);

		listv_unread_list = (SwipeMenuListView) findViewById(R.id.listv_unread_list);

		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		listv_unread_list.setMenuCreator(creator);

		// listener item click event
		listv_unread_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				ApplicationInfo item = mAppList.get(position);
				switch (index) {
				case 0:
					// delete
					delete(position);
					break;
				}
				// false : close the menu; true : not close the menu
				return false;
			}
		});

		// set SwipeListener
		listv_unread_list.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// swipe start
			}

			@Override
			public void onSwipeEnd(int position) {
				// swipe end
			}
		});

		listv_unread_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ConsultOnlineListActivity.this, ConsultOnLineActivity.class);
				intent.putExtra("senderMobile", list.get(position).getMemberMoible());
				startActivity(intent);
				list.get(position).setNumber("");
			}
		});
	}

	/**
	 * 删除一个在线咨询
	 * 
	 * @param position
	 *            要删除对象的位置
	 */
	private void delete(final int position) {
		ApiClient.updateConsulationReadState(this, list.get(position).getMemberMoible(), new AjaxCallBackListener<String>(this) {

			@Override
			public void successListener(Result result) {
				if ("1".equals(result.getContent())) {
					mAppList.remove(position);
					if (list != null && list.get(position) != null) {
						list.remove(position);
					}
					if (adapter == null) {
						adapter = new ConsultOnlineAdapter(list, ConsultOnlineListActivity.this);
					}
					listv_unread_list.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					ToastUtil.showShortToast(ConsultOnlineListActivity.this, "删除成功！");
				} else {
					ToastUtil.showShortToast(ConsultOnlineListActivity.this, "删除失败！");
				}
			}
		});
	}

	private void initData() {
		ApiClient.getConsulationNoRead(this, new AjaxCallBackListener<String>(this) {

			@Override
			public void successListener(Result result) {
				list = JSON.parseArray(result.getContent(), ConsultOnlineItem.class);
				if (list != null) {
					adapter = new ConsultOnlineAdapter(list, ConsultOnlineListActivity.this);
					listv_unread_list.setAdapter(adapter);
				}
			}
		});
	}

	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	public class ViewHolder {
		private TextView tv_member_name, tv_member_date, tv_show_unread_number;
	}

	public class ConsultOnlineAdapter extends RYBaseAdapter<ConsultOnlineItem, View> {

		private List<ConsultOnlineItem> list;
		private Context context;

		public ConsultOnlineAdapter(List<ConsultOnlineItem> datas, Context context) {
			super(datas, context);
			this.context = context;
			this.list = datas;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.consultonline_list_item, null);
				vh.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
				vh.tv_show_unread_number = (TextView) convertView.findViewById(R.id.tv_show_unread_number);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			ConsultOnlineItem consultOnlineItem = (ConsultOnlineItem) getItem(position);
			if (consultOnlineItem != null) {
				vh.tv_member_name.setText(consultOnlineItem.getMemberName());
				if (TextUtils.isEmpty(consultOnlineItem.getNumber())) {
					vh.tv_show_unread_number.setVisibility(View.INVISIBLE);
				}
				vh.tv_show_unread_number.setText(consultOnlineItem.getNumber());
			}
			return convertView;
		}
	}
}
