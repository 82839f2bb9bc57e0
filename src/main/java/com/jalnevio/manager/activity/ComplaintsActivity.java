/*
 * Loads complaint and suggestion records page by page from the server and shows them in a
 * pull-to-refresh list. Each request, whether started on creation or on a pull, first increments
 * pageIndex and then asks HttpUtils for that page of PAGE_SIZE rows. The response's content field
 * goes to processQueryResult, which parses the conplainlist array and prepends it to the
 * accumulated mData. It then builds the adapter on the first non-empty load, or notifies the
 * existing adapter on later loads.
 */
package com.jalnevio.manager.activity;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.utils.ViewHolder;
import com.mylhyl.crlayout.SwipeRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 投诉建议
 * @ClassName ComplaintsActivity
 */
@ContentView(R.layout.activity_complaints)
public class ComplaintsActivity extends BaseActivity implements
		OnRefreshListener {

	private MBaseAdapter<Complaints> mAdapter;
	@ViewInject(R.id.listview)
	private SwipeRefreshListView mListView;
	private List<Complaints> mData = new ArrayList<Complaints>();
	private List<Complaints> mDataArrays = new ArrayList<Complaints>();
	/**
	 * Starts at 0 and is pre-incremented before every request, so the first load asks for page 1,
	 * the first refresh for page 2, and so on.
	 */
	private int pageIndex;
	private static final int PAGE_SIZE = 20;
	
	@Override
	protected void initActionBar() {
		getmToolBarHelper().setToolBarTitle("投诉建议");
	}

	@Override
	protected void initData() {
		setListener();
		initData(++pageIndex, PAGE_SIZE);
	}

	public void setListener() {
		mListView.setOnRefreshListener(this);
	}

	/**
	 * Page number and size are sent as strings. A JSONException while reading the content field is
	 * only printed, which leaves the list as it was.
	 */
	public void initData(int mPageIndex, int pageSize) {

		HttpUtils.getConplain(mPageIndex + "", pageSize+"",new PzfwCommonCallback<String>(this) {
			@Override
			protected void onSuccessResult(String response) {
				mDataArrays = new ArrayList<Complaints>();
				try {
					processQueryResult(new JSONObject(response).getString("content"));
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
			// New rows go to the front of mData, so each page pulled in by a refresh appears above
			// the rows already shown.
			mData.addAll(0, mDataArrays);
			if (mData.size() == 0) {
				ToastUtil.showShortToast(this, "暂无投诉建议");
			} else{
				 // The adapter wraps mData itself, so later loads only need notifyDataSetChanged
				 // to show the grown list.
				 if (mAdapter == null) {
				     mAdapter = new MBaseAdapter<Complaints>(mData, ComplaintsActivity.this, R.layout.lv_item_complaints) {
					     @Override
					     public void convert(ViewHolder viewHolder, Complaints complaints) {
						     viewHolder.setText(R.id.tv_complaint_mobile, complaints.memberMobile);
						     viewHolder.setText(R.id.tv_complaint_date, complaints.dateTime);
						     viewHolder.setText(R.id.tv_complaint_content, complaints.contentes);
						     viewHolder.setText(R.id.tv_complaint_state, complaints.isComMeg);
					     }
				     };
					mListView.setAdapter(mAdapter);
					// On the first load the list jumps to its last row; with 20 rows that is index
					// 19.
					mListView.getScrollView().setSelection(mData.size()-1);
				} else {
					mAdapter.notifyDataSetChanged();
					// Selecting the index equal to the size of the new page keeps the previous top
					// row in view. For example, after 20 rows are prepended, index 20 is the row
					// that used to be first.
					mListView.getScrollView().setSelection(mDataArrays.size());
				}
			
			}
		}
	}

	@Override
	public void onRefresh() {
		initData(++pageIndex, PAGE_SIZE);
		// This runs right after the request is started, not when its response arrives.
		mListView.setRefreshing(false);
	}

	/**
	 * 投诉建议条目
	 */
	public static class Complaints {
		public String contentes; //投诉内容
		public String dateTime; //投诉时间
		public String isComMeg; //是否处理
		public String memberMobile;//会员号码
	}

}
