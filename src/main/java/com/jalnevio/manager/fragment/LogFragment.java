/*
 * Lists shared posts of publish type 2 for the current shop, five per page, with pull-to-refresh
 * and load-more driven by a swipe list view. Both gestures set isAdd and pageCode and then call
 * getAPIData. The request callback parses the JSON into SharedDataEntity and hands it to setData,
 * which replaces the adapter contents on refresh and appends to them on load-more. The fragment
 * stays registered on EventBus from onCreateView to onDestroyView, so a FlushEvent can force a
 * refresh. A tapped item is posted sticky before the details screen opens.
 */
package com.jalnevio.manager.fragment;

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
import com.jalnevio.manager.adapter.LogAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.entity.FlushEvent;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.utils.DensityUtil;
import com.jalnevio.manager.utils.HttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 活动---》工作讨论页面
 */
@ContentView(R.layout.fragment_log)
public class LogFragment extends BaseFragment {


    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshListView swipeRefreshLayout;

    private LogAdapter mBaseAdapter;
    /**
     * True while the running request is a load-more; setData uses it to decide whether old rows
     * are cleared, and onError uses it to decide whether pageCode is rolled back.
     */
    private boolean isAdd;
    /**
     * One-based page index sent to the server; refresh resets it to 1.
     */
    private int pageCode = 1;
    private int pageSize = 5;
    public static LogFragment newInstance() {

        Bundle args = new Bundle();
        LogFragment fragment = new LogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so FlushEvents stop reaching the fragment once
        // its views are gone.
        EventBus.getDefault().register(this);//注册
        //初始化适配器
        initData();
        // The adapter is created before injection, so it is ready when onActivityCreated attaches
        // it.
        return x.view().inject(this,inflater,container);
    }

    private void initData() {
        mBaseAdapter = new LogAdapter(getActivity(),new ArrayList<SharedDataEntity.ContentBean>());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fluah(FlushEvent event){
        if (event.isFlushLog){
            swipeRefreshLayout.autoRefresh();
        }
    }



    private void setData(SharedDataEntity event) {
        Log.i("mydata","数据--->"+event.toString());
        // On refresh the old rows are removed first, so page 1 replaces the list; on load-more the
        // new page is appended to it.
        if (!isAdd) { //刷新
            mBaseAdapter.clear();
        }
        mBaseAdapter.addAll(event.getContent());
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setAdapter(mBaseAdapter);
        //默认分割线
        swipeRefreshLayout.getScrollView().setDividerHeight(DensityUtil.dip2px(getActivity(),10f));
        //设置刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isAdd = false;
                pageCode = 1;
                getAPIData();
            }
        });
        //设置加载更多
        swipeRefreshLayout.setOnListLoadListener(new SwipeRefreshAdapterView.OnListLoadListener() {
            @Override
            public void onListLoad() {
                isAdd = true;
                // Advances before the request is sent, for example from page 1 to 2; if that
                // request fails, onError steps back to 1, so the next load-more asks for page 2
                // again.
                pageCode++;
                getAPIData();
            }
        });
        //设置条目点击监听器
        swipeRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳入详情
                EventBus.getDefault().postSticky(mBaseAdapter.getItem(position));
                ((BaseActivity)getActivity()).startActivity(LogDetailsActivity.class);
            }
        });
        //设置没有数据的文字
        swipeRefreshLayout.setEmptyText("数据呢");
        //初始化数据
        swipeRefreshLayout.autoRefresh();
    }

    private void getAPIData() {
        Log.i("mydata","请求数据");
        PzfwRequestParams requestParams = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=GETSHARE");
        requestParams.addBodyParameter("shopCode",UserInfo.getInstance(getActivity()).getShopCode());//店代码
        requestParams.addBodyParameter("publishType","2");//发布类型(工作分享为1工作讨论2)
        requestParams.addBodyParameter("isCollect","false");//是否为收藏信息(true/false)
        requestParams.addBodyParameter("pageCode",pageCode+"");//当前页数
        requestParams.addBodyParameter("pageSize",pageSize+"");//分页大小
        requestParams.addBodyParameter("publishCode",UserInfo.getInstance(getActivity()).getEmployeeCode());//登录人员工代码
        HttpUtils.getSharedList(requestParams, new PzfwCommonCallback<String>(getActivity()) {


            @Override
            public void onFinished() {
                super.onFinished();
                // Clears both the refresh and the load-more spinner once the request ends, whether
                // it succeeded or failed.
                stopFreshLoadState();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Only a failed load-more rolls the page back; a refresh restarts at page 1
                // anyway.
                if (isAdd) {
                    pageCode--;
                }
                stopFreshLoadState();
            }



            @Override
            protected void onSuccessResult(String s) {
                Log.i("mydata","---"+s);
                SharedDataEntity sharedDataEntity = JSON.parseObject(s, SharedDataEntity.class);
                setData(sharedDataEntity);
            }
        });
    }

    private void stopFreshLoadState(){
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoading(false);
    }



}
