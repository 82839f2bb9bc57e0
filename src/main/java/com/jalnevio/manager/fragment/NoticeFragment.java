/*
 * Lists notice entries for the current shop and employee (publishType 3, not collected) in a paged
 * pull-to-refresh list built by xUtils view injection. onCreateView registers on EventBus, creates
 * the adapter and injects the layout. onActivityCreated then attaches the adapter, wires the
 * refresh, load-more and tap listeners and starts the first refresh. Refresh and load-more share
 * pageCode and isAdd with getAPIData, whose success callback hands the parsed SharedDataEntity to
 * setData to replace or append rows. A tap posts the item as a sticky event and opens the notice
 * detail screen.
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
import com.jalnevio.manager.activity.NoticeDetailsActivity;
import com.jalnevio.manager.adapter.NoticeAdapter;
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

@ContentView(R.layout.fragment_notice)
public class NoticeFragment extends BaseFragment {
    private NoticeAdapter mBaseAdapter;

    // 分页相关参数
    private int pageCode = 1;
    /**
     * Rows per page, sent with every request.
     */
    private int pageSize = 5;
    /**
     * False for a refresh, which replaces the rows; true for a load-more, which appends them and
     * undoes the page increment on error.
     */
    private boolean isAdd;

    /**
     * Filled by x.view().inject in onCreateView, so it is null before that call and is first used
     * in onActivityCreated.
     */
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshListView swipeRefreshLayout;

    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered before the view exists and unregistered in onDestroyView; fluah touches
        // swipeRefreshLayout, which is set only once inject has run.
        EventBus.getDefault().register(this);
        initData();
        return x.view().inject(this, inflater, container);
    }

    /**
     * The adapter is created before injection but attached to the list only in onActivityCreated.
     */
    private void initData() {
        mBaseAdapter = new NoticeAdapter(getActivity(), new ArrayList<SharedDataEntity.ContentBean>());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到刷新事件时重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fluah(FlushEvent event) {
        // Only a FlushEvent with isFlushNotice set reloads, restarting from page 1 through the
        // refresh listener.
        if (event.isFlushNotice) {
            swipeRefreshLayout.autoRefresh();
        }
    }

    private void setData(SharedDataEntity event) {
        Log.i("mydata","数据--->"+event.toString());
        // With isAdd false the previous rows are dropped, so a refresh shows only the new page 1.
        if (!isAdd) mBaseAdapter.clear();
        mBaseAdapter.addAll(event.getContent());
        // Stops the spinner as soon as rows are applied; onFinished stops both indicators again
        // afterwards.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This setup runs after onCreateView, so the injected swipeRefreshLayout and the adapter
        // both exist here.
        swipeRefreshLayout.setAdapter(mBaseAdapter);
        swipeRefreshLayout.getScrollView().setDividerHeight(DensityUtil.dip2px(getActivity(), 10f));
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
                // A failed load of page 4 makes onError decrement pageCode back to 3, so the next
                // load asks for page 4 again.
                pageCode++;
                getAPIData();
            }
        });
        swipeRefreshLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is posted sticky before the detail activity starts, so that screen can
                // receive it after it subscribes.
                EventBus.getDefault().postSticky(mBaseAdapter.getItem(position));
                ((BaseActivity) getActivity()).startActivity(NoticeDetailsActivity.class);
            }
        });
        swipeRefreshLayout.setEmptyText("数据呢");
        // Runs the refresh listener once, so the first page loads as soon as the fragment is set
        // up.
        swipeRefreshLayout.autoRefresh();
    }

    private void getAPIData() {
        Log.i("mydata", "请求数据");
        PzfwRequestParams params = new PzfwRequestParams("http://api.example/GetShareInfo.ashx?action=GETSHARE");
        params.addBodyParameter("shopCode", UserInfo.getInstance(getActivity()).getShopCode());
        // Fixed to type 3, the code that MyCollectFragment maps to NoticeDetailsActivity, with
        // isCollect false so the list is not limited to collected items.
        params.addBodyParameter("publishType", "3");
        params.addBodyParameter("isCollect", "false");
        params.addBodyParameter("pageCode", pageCode + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("publishCode",UserInfo.getInstance(getActivity()).getEmployeeCode());

        // The request goes through HttpUtils.getSharedList. Its callback stops both indicators in
        // onFinished and in onError.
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
                    pageCode--;
                }
                stopFreshLoadState();
            }

            @Override
            protected void onSuccessResult(String s) {
                Log.i("mydata","---"+s);
                // The raw JSON is parsed into SharedDataEntity, and setData applies its content
                // list to the adapter.
                SharedDataEntity sharedDataEntity = JSON.parseObject(s,SharedDataEntity.class);
                setData(sharedDataEntity);
            }
        });
    }

    /**
     * Clears both the pull-to-refresh spinner and the load-more footer.
     */
    private void stopFreshLoadState() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setLoading(false);
    }
}
