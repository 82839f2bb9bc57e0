/*
 * Shows a screen of feature tiles plus a list of forum titles fetched from the server.
 * onCreateView inflates the layout, makes this fragment the click listener for three tiles and
 * requests the titles; the asynchronous reply is parsed into forumList, and an adapter over that
 * list is attached to the ListView. A tile click first checks a per-tile permission code, then
 * either opens the matching activity or sends message 1004 to AppContext.handler. A row click
 * opens ForumInfoActivity with a GetForumTitle that carries only that row's code.
 */
package net.jalnevio.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.adapter.ForumAdapter;
import net.jalnevio.manager.app.AppContext;
import net.jalnevio.manager.app.CheckWorkAllMainActivity;
import net.jalnevio.manager.app.ForumInfoActivity;
import net.jalnevio.manager.app.MyWorkActivity;
import net.jalnevio.manager.app.WebViewActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.GetForumTitle;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.managerClient.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionFragment extends Fragment implements View.OnClickListener{
	private FragmentActivity mContext;
	private LinearLayout layout_check_work,layout_forum,layout_my_work;
	private ListView listv_forum_first;
	private List<GetForumTitle> forumList;
	private ForumAdapter adapter;
	private JSONArray jsonArray;
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			try {
				JSONObject json = jsonArray.getJSONObject(position);
				Intent intent = new Intent(mContext,ForumInfoActivity.class);
				Bundle b = new Bundle();
				GetForumTitle getForumTitle = new GetForumTitle();
				getForumTitle.setCode(json.getString("code").toString());
				b.putSerializable("getForumTitle", getForumTitle);
				intent.putExtras(b);
				startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept as the context for API calls, adapters and intents created later by this fragment.
		this.mContext = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_function, container, false);
		initView(rootView);
		initListener();
		getForumData();//获取论坛数据
		return rootView;
	}
	
	private void initView(View rootView) {
		layout_check_work = (LinearLayout) rootView.findViewById(R.id.layout_check_work);
		layout_forum = (LinearLayout) rootView.findViewById(R.id.layout_forum);
		layout_my_work = (LinearLayout) rootView.findViewById(R.id.layout_my_work);
		listv_forum_first = (ListView) rootView.findViewById(R.id.listv_forum_first);
	}

	private void getForumData(){
		// Only the success path is overridden; a failure gets the base AjaxCallBackListener
		// handling, and the list is left without an adapter.
		ApiClient.getForumTitle(mContext, new AjaxCallBackListener<String>(mContext) {
			public void successListener(Result response) {
	            processResult(response.getContent());
			}
		});
	}
	
	private void processResult(String result) {
		try {
			// forumTitleList is parsed by fastjson into GetForumTitle objects. forumList must be
			// assigned before the adapter is set, because getCount reads its size. A reply without
			// that key throws JSONException, which is printed, and no adapter is attached.
			JSONObject jsono = new JSONObject(result);
			String forum_list = jsono.getString("forumTitleList");
			forumList = JSON.parseArray(forum_list.toString(),GetForumTitle.class);//解析成集合
			forum adapter = new forum();
			listv_forum_first.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initListener() {
		layout_check_work.setOnClickListener(this);
		layout_forum.setOnClickListener(this);
		layout_my_work.setOnClickListener(this);
	}

	private void listener() {
	}

	@Override
	public void onClick(View v) {
		// Permission is checked before the view is mapped to an activity; an id outside the switch
		// leaves clazz null, so nothing starts.
		if (!getPermission(v.getId())) {
			AppContext.handler.sendEmptyMessage(1004);
		}else {
			Class<? extends Activity> clazz = null;
			switch (v.getId()) {
			case R.id.layout_check_work:
				clazz = CheckWorkAllMainActivity.class;
				break;
			case R.id.layout_forum:
				clazz = WebViewActivity.class;
				break;
			case R.id.layout_my_work:
				clazz = MyWorkActivity.class;
				break;
			default:
				break;
			}
			if (clazz != null) {
				startActivity(new Intent(getActivity(), clazz));
			}
		}
		
	}
	
	 /**
	  * A code of 0 from getCode is denied, -1 is always allowed, and any other code is decided by
	  * AppContext.isHasPermission. For example, the forum tile maps to 121, so its access depends
	  * on isHasPermission(121).
	  */
	 public boolean getPermission(int position) {
		int  code = getCode(position);
    	if (code == -1) {
			return true;
		}else if (code == 0) {
			return false;//需要返回假
		}
    	return AppContext.isHasPermission(code);
		 
	}
	/**
	 * Maps a view id to a permission code: the three tiles give 120, 121 and 128, and any other id
	 * gives 0.
	 */
	public int getCode(int position) {
		int  code = 0;
    	if (position == R.id.layout_check_work) {
			code = 120;
		}else if (position == R.id.layout_forum) {
			code = 121;
		}else if (position == R.id.layout_my_work) {
			code = 128;
			
		}
    	
    	return code;
    	
	}
//此功能搭配一个布局，一个listview条目的布局 添加到第一个listview条目中
	private class forum extends BaseAdapter{

		@Override
		public int getCount() {
			// forumList is assigned in processResult before this adapter is created and attached.
			return forumList.size();//返回listview的条目数量
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Uses the holder pattern: a new row inflates function__listview_item and caches its two
		 * TextViews in the tag, while a recycled row reuses them. The position is stored in the
		 * title view's tag and a fresh click listener is set on each bind, so a recycled row opens
		 * the item it now shows; for example, a row rebound from position 2 to 9 opens item 9.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.function__listview_item, null);
				vh.tv_hot_title = (TextView) convertView.findViewById(R.id.tv_hot_title);
				vh.tv_hot_date = (TextView) convertView.findViewById(R.id.tv_hot_date);
				convertView.setTag(vh);
			}else {
				vh = (ViewHolder) convertView.getTag();
			}
			final GetForumTitle getForumTitle = forumList.get(position);
			vh.tv_hot_title.setText(getForumTitle.getTitle());//相当于从list集合里面循环得到每一个列表条目并设置文本
			vh.tv_hot_date.setText(getForumTitle.getAddDate());//设置每一个列表条目的发布时间
			vh.tv_hot_title.setTag(position);
			final ViewHolder holder = vh;
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int id = (Integer) holder.tv_hot_title.getTag();
					Intent intent = new Intent(getActivity(),ForumInfoActivity.class);
					Bundle b = new Bundle();
					GetForumTitle getForumTitle = new GetForumTitle();
					// The new GetForumTitle carries only the code, so ForumInfoActivity receives
					// nothing else from the list entry.
					getForumTitle.setCode(forumList.get(id).getCode());
					b.putSerializable("getForumTitle", getForumTitle);
					intent.putExtras(b);
					getActivity().startActivity(intent);
					
				}
			});
			//注意：设置集合的item内容之后必须返回一个条目view实例
			return convertView;
		}
	}
	
	 private class ViewHolder {
		public TextView tv_hot_title,tv_hot_date,tv_hot_detail;//新闻标题、发布时间和详情
		
	}

}
