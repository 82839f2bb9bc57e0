package net.jalnevio.manager.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.Interface.ApiClient;
import net.jalnevio.manager.adapter.ChatMsgViewAdapter;
import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.domain.AjaxCallBackListener;
import net.jalnevio.manager.domain.Complaints;
import net.jalnevio.manager.domain.Result;
import net.jalnevio.manager.view.PullToRefreshListView;
import net.jalnevio.manager.view.PullToRefreshListView.OnRefreshListener;
import net.jalnevio.managerClient.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉建议
 * @ClassName ComplaintsActivity
 */
public class ComplaintsActivity extends BaseActivity implements
		OnRefreshListener {

	private ChatMsgViewAdapter mAdapter;
	private PullToRefreshListView mListView;
	private List<Complaints> mData = new ArrayList<Complaints>();
	private List<Complaints> mDataArrays = new ArrayList<Complaints>();
	private int pageIndex;
	private static final int PAGE_SIZE = 20;
	
	public ComplaintsActivity(){
		super("投诉建议");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaints);
		initView();
		setListener();
	}

	public void initView() {
		getTv_title().setBackgroundResource(0);
		mListView = (PullToRefreshListView) findViewById(R.id.listview);

	}

	public void setListener() {
		mListView.setOnRefreshListener(this);
	}

	@Override
	public void onAttachedToWindow() {
		initData(++pageIndex, PAGE_SIZE);
		super.onAttachedToWindow();
	}

	public void initData(int mPageIndex, int pageSize) {

		ApiClient.getConplain(this, mPageIndex + "", pageSize+"",new AjaxCallBackListener<String>(this) {
			@Override
			public void successListener(Result response) {
				mDataArrays = new ArrayList<Complaints>();
				try {
					processQueryResult(response.getContent());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				}
		});
	}

	private void processQueryResult(String content) throws JSONException {
		if (!TextUtils.isEmpty(content)) {
			JSONObject jsonObject = new JSONObject(content);
			String  jsonStr = jsonObject.getString("conplainlist");
			mDataArrays = JSON.parseArray(jsonStr,Complaints.class);
			mData.addAll(0, mDataArrays);
			if (mData.size() == 0) {
				listSetEmptyView(mListView);
			} else{
				 if (mAdapter == null) {
				     mAdapter = new ChatMsgViewAdapter(ComplaintsActivity.this,mData);
					mListView.setAdapter(mAdapter);
					mListView.setSelection(mData.size()-1);
				} else {
					mAdapter.notifyDataSetChanged();
					mListView.setSelection(mDataArrays.size());
				}
			
			}
		}
	}

	@Override
	public void onRefresh() {
		initData(++pageIndex, PAGE_SIZE);
		mListView.onRefreshComplete();
	}

}
