/*
 * Shows the collected shared items for the shop and employee codes held in UserInfo, in a paged
 * pull-to-refresh list, and opens a detail screen for a tapped row. A pull-to-refresh resets to
 * page 1 and replaces the adapter contents, while a scroll-to-end load advances the page and
 * appends. Both paths go through getData, whose callback parses the JSON into SharedDataEntity and
 * clears the indicators. The pageCode and isAdd fields carry the request mode from the listener to
 * that callback. A FlushEvent received over EventBus triggers a fresh reload.
 */
package com.jalnevio.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshListView;
import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.LogDetailsActivity;
import com.jalnevio.manager.activity.NoticeDetailsActivity;
import com.jalnevio.manager.activity.SharedDetailsActivity;
import com.jalnevio.manager.adapter.MyCollectAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.entity.FlushEvent;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.utils.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyCollectFragment extends BaseFragment{
    private static final String TAG = "MyCollectFragment";
    private MyCollectAdapter mAdapter;
    private SwipeRefreshListView mListView;
    // 分页相关参数
    private int pageCode = 1;
    /**
     * Rows requested per page; sent as the pageSize body parameter on every request.
     */
    private int pageSize = 5;
    /**
     * False for a refresh, which replaces the rows; true for a load-more, which appends them and
     * rolls pageCode back if the request fails.
     */
    private boolean isAdd;
    public static MyCollectFragment newInstance() {
        MyCollectFragment fragment = new MyCollectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my_collect, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }
    /**
     * 收到刷新事件时重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fluah(FlushEvent event) {
        // Only events with isFlushNotice set reload; autoRefresh fires the refresh listener, so
        // the list restarts at page 1.
        if (event.isFlushNotice) {
            mListView.autoRefresh();
        }
    }
    private void initView(View inflate) {
        mListView = (SwipeRefreshListView) inflate.findViewById(R.id.lv_listview);
        // Puts a 10 dp gap, converted to pixels by DensityUtil, between the rows of the inner
        // list.
        mListView.getScrollView().setDividerHeight(DensityUtil.dip2px(getActivity(), 10f));
        // The adapter starts empty; rows arrive only through getData's success callback.
        mAdapter = new MyCollectAdapter(new ArrayList<SharedDataEntity.ContentBean>(), getActivity(), R.layout.lv_item_mycollect_fragment);
        mListView.setAdapter(mAdapter);
    }
    private void initListener() {
        // Registered here, from onCreateView, and unregistered in onDestroyView, so each created
        // view holds one registration.
        EventBus.getDefault().register(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SharedDataEntity.ContentBean contentBean = mAdapter.getItem(position);
                // publishType is parsed as an int and chooses the detail screen; a non-numeric
                // value throws NumberFormatException.
                getType(Integer.parseInt(contentBean.getPublishType()));
                // Posted sticky, so a subscriber that registers after this call still receives the
                // tapped item.
                EventBus.getDefault().postSticky(contentBean);
            }
        });
        mListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 with isAdd false makes the success callback clear the
                // adapter before adding.
                isAdd = false;
                pageCode = 1;
                getData();
            }
        });
        mListView.setOnListLoadListener(new SwipeRefreshAdapterView.OnListLoadListener() {
            @Override
            public void onListLoad() {
                isAdd = true;
                // Advances to the next page before the request; onError decrements it again, so a
                // failed load of page 3 leaves pageCode at 2 and the next load asks for 3 again.
                pageCode++;
                getData();
            }
        });
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mListView exists; this starts the first load through the
        // refresh listener.
        mListView.autoRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void stopFreshLoadState() {
        mListView.setRefreshing(false);
        mListView.setLoading(false);
    }
    /**
     * Posts one page request. The shop code, the employee code, pageCode and pageSize come from
     * shared state, and isCollect is fixed to true.
     */
    private void getData() {
        String targetUrl = "http://api.example/GetShareInfo.ashx?action=GETSHARE";
        RequestParams params = new RequestParams(targetUrl);
        params.addBodyParameter("shopCode", UserInfo.getInstance(getActivity()).getShopCode());
        //收藏界面固定为true
        params.addBodyParameter("isCollect", "true");
        //不指定传空
        params.addBodyParameter("publishType", "");
        params.addBodyParameter("pageCode", pageCode + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("publishCode", UserInfo.getInstance(getActivity()).getEmployeeCode());
        Log.i("mydata", "getEmployeeCode" +"-"+ UserInfo.getInstance(getActivity()).getEmployeeCode());
        x.http().post(params, new PzfwCommonCallback<String>(getActivity(), false) {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isAdd) {
                    pageCode--;
                }
                stopFreshLoadState();
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                stopFreshLoadState();
            }
            @Override
            public void onFinished() {
                // Stops both indicators when the request ends, so neither the refresh spinner nor
                // the load footer stays visible.
                stopFreshLoadState();
            }
            @Override
            protected void onSuccessResult(String result) {
                SharedDataEntity sharedDataEntity = JSON.parseObject(result, SharedDataEntity.class);
                // A refresh clears the old rows first; a load-more keeps them and appends the new
                // page after them.
                if (!isAdd) mAdapter.clear();
                mAdapter.addAll(sharedDataEntity.getContent());
            }
        });
    }
    /**
     * 根据类型跳转详情界面
     * @param code
     */
    private void getType(int code){
        // 1 opens SharedDetailsActivity, 2 opens LogDetailsActivity and 3 opens
        // NoticeDetailsActivity. Any other code opens nothing, although the item is still posted.
        switch (code){
            case 1:
                start(SharedDetailsActivity.class);
                break;
            case 2:
                start(LogDetailsActivity.class);
                break;
            case 3:
                start(NoticeDetailsActivity.class);
                break;
        }
    }

    /**
     * Starts the chosen detail activity with a plain Intent and no extras; the item itself travels
     * by the sticky EventBus post.
     */
    private void start(Class<? extends BaseActivity> clt){
        Intent intent = new Intent(getActivity(), clt);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
