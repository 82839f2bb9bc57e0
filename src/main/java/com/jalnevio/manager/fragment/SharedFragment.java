/*
 * Shows a paged, pull-to-refresh list of shared entries fetched from the server for the current
 * shop and employee. A pull to refresh resets to page one, while reaching the list end asks for
 * the next page; both go through getAPIData, whose parsed response reaches setData, which replaces
 * or appends adapter rows depending on isAdd. The fields pageCode and isAdd are state shared
 * between the list listeners and the HTTP callback. The adapter is built in onCreateView before
 * views are injected, then attached to the list in onActivityCreated, which also starts the first
 * load.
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
import com.jalnevio.manager.activity.SharedDetailsActivity;
import com.jalnevio.manager.adapter.SharedAdapter;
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
 * 共享助手
 *
 */
@ContentView(R.layout.fragment_shared)
public class SharedFragment extends BaseFragment {

    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshListView swipeRefreshLayout;
    private SharedAdapter sharedAdapter;
    /**
     * Page number sent with the next request; starts at 1, is reset to 1 on refresh, raised by one
     * on each load-more and lowered again if that request fails.
     */
    private int pageCode = 1;
    /**
     * Number of entries asked for per page, sent as pageSize.
     */
    private int pageSize = 5;
    /**
     * True when the latest request is a load-more, telling setData to append instead of clearing;
     * whichever listener fired last decides it.
     */
    private boolean isAdd;

    public static SharedFragment newInstance() {
        Bundle bundle = new Bundle();
        SharedFragment fragment = new SharedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers for FlushEvent here and unregisters in onDestroyView, so the subscription
        // lasts only as long as the view.
        EventBus.getDefault().register(this);
        initData();
        return x.view().inject(this, inflater, container);
    }

    private void initData() {
        // The adapter starts empty and is filled only through setData.
        sharedAdapter = new SharedAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fluah(FlushEvent event) {

        // Only events flagged for the shared list trigger a reload of this list.
        if (event.isFlushShared) {
            swipeRefreshLayout.autoRefresh();
        }

    }

    /**
     * 接收数据
     *
     * @param event
     */
    private void setData(SharedDataEntity event) {
        // A refresh drops the old rows first; for a load-more, e.g. page 2 with pageSize 5, the
        // five new rows follow the existing five.
        if (!isAdd) {
            sharedAdapter.clear();
        }
        sharedAdapter.addAll(event.getContent());
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setAdapter(sharedAdapter);
        // Spacing between rows is 10 dp, converted to pixels for the current screen.
        swipeRefreshLayout.getScrollView().setDividerHeight(DensityUtil.dip2px(getActivity(), 10));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isAdd = false;
                pageCode = 1;
                getAPIData();
            }
        });

        swipeRefreshLayout.setOnListLoadListener(new SwipeRefreshAdapterView.OnListLoadListener() {
            @Override
            public void onListLoad() {
                isAdd = true;
                pageCode++;
                getAPIData();
            }
        });
        swipeRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posted as a sticky event, so a subscriber that registers after the details
                // screen starts still receives the tapped item.
                EventBus.getDefault().postSticky(sharedAdapter.getItem(position));
                ((BaseActivity) getActivity()).startActivity(SharedDetailsActivity.class);
            }
        });
        // Runs after all listeners are set, so the first load uses the refresh state with pageCode
        // at 1.
        swipeRefreshLayout.autoRefresh();
        swipeRefreshLayout.setEmptyText("数据呢？");

    }

    private void getAPIData() {
        PzfwRequestParams params = new PzfwRequestParams("http://app.example/GetShareInfo.ashx?action=GETSHARE");
        // Shop and employee codes come from the stored user info and scope the list to the current
        // user.
        params.addBodyParameter("shopCode", UserInfo.getInstance(getActivity()).getShopCode());
        //分享类型,1：共享，2：设置，3：导览图公告（默认）
        params.addBodyParameter("publishType", "1");
        //是否获取收藏列表，true：只获取收藏列表，false：获取所有列表
        params.addBodyParameter("isCollect", "false");
        //页码
        params.addBodyParameter("pageCode", pageCode + "");
        //每页显示数量
        params.addBodyParameter("pageSize", pageSize + "");
        //发布编号（收藏人编号）(可空)
        params.addBodyParameter("publishCode", UserInfo.getInstance(getActivity()).getEmployeeCode());
        Log.i("mydata", "请求数据pageCode" + pageCode);
        HttpUtils.getSharedList(params, new PzfwCommonCallback<String>(getActivity()) {
            @Override
            public void onFinished() {
                super.onFinished();
                stopFreshLoadState();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (isAdd) {
                    // Undoes the increment from onListLoad so the next load-more retries the same
                    // page, e.g. a failed page 3 leaves pageCode at 2.
                    pageCode--;
                }
                stopFreshLoadState();
            }

            @Override
            protected void onSuccessResult(String s) {
                //请求数据成功后，刷新界面
                SharedDataEntity entity = JSON.parseObject(s, SharedDataEntity.class);
                setData(entity);
            }
        });
    }

    private void stopFreshLoadState() {
        // Both indicators are cleared because either a pull-refresh or a load-more may have
        // started the request.
        swipeRefreshLayout.setRefreshing(false);//刷新完毕
        swipeRefreshLayout.setLoading(false);
    }
}
