/*
 * Shows the store list as checkable rows and reports each tapped store to other screens as a
 * send-range choice. onCreateView inflates the layout and builds the adapter. onActivityCreated
 * then fills it from ShopDao's stored list, or, only when that list is null or empty, from a POST
 * request whose parsed result is shown and saved through ShopDao. Checked state lives in
 * isCheckMap, keyed by row position, so it survives row view reuse. Each tap posts two EventBus
 * events, one with a range bean and one with the store name.
 */
package com.jalnevio.manager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.dao.ShopDao;
import com.jalnevio.manager.entity.ChooseRangeEvent;
import com.jalnevio.manager.entity.ChooseSendRangeEvent;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.entity.ShopDataEntity;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 门店列表，勾选的门店作为发布范围发出
 */

public class ShopFragment extends BaseFragment {
    private static final String TAG = "ShopFragment";
    /**
     * Rows last loaded from the cache or the network; convert reads its size to seed isCheckMap,
     * so it must be set before the adapter gets items, as both load paths do.
     */
    private List<ShopDataEntity.ContentBean> content;
    private MBaseAdapter<ShopDataEntity.ContentBean> mAdapter;
    private ListView mListView;
    /**
     * Maps row position to checked flag; positions not yet tapped are seeded to false in convert,
     * so the lookup there finds a value for every row within content.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();

    /**
     * The arguments bundle is empty and nothing is read back from it.
     */
    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // The adapter and click listener are created here so that mAdapter exists before
        // onActivityCreated calls initData.
        initView(view);

        return view;
    }

    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.lv_listview);
        mAdapter = new MBaseAdapter<ShopDataEntity.ContentBean>(new ArrayList<ShopDataEntity.ContentBean>(), getActivity(), R.layout.lv_item_shop_fragment) {
            @Override
            public void convert(ViewHolder viewHolder, ShopDataEntity.ContentBean contentBean) {
                viewHolder.setText(R.id.tv_content, contentBean.getShopName());
                CheckBox mCheckBox = (CheckBox) viewHolder.getView(R.id.cb_choose);
                // Only missing keys are seeded, so taps already stored in isCheckMap are kept when
                // rows are redrawn.
                for (int i = 0; i < content.size(); i++) {
                    if (!isCheckMap.containsKey(i)) {
                        isCheckMap.put(i, false);
                    }
                }
                // The box is set from the map rather than left from the recycled view, so a reused
                // row view does not show the previous row's state.
                mCheckBox.setChecked(isCheckMap.get(viewHolder.getPosition()));
            }
        };

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_choose);
                // Flips the visible box, then stores the new state under the tapped position so
                // that convert shows the same value after scrolling.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
                isCheckMap.put(position, checkBox.isChecked());

                // Both events are posted on each tap, for checking and unchecking alike, and
                // neither carries the checked flag.
                postEvent(mAdapter.getItem(position));
                postEventStr(mAdapter.getItem(position).getShopName());
            }
        });

        mListView.setAdapter(mAdapter);

    }

    private void postEventStr(String s) {
        EventBus.getDefault().post(new ChooseRangeEvent(s));
    }

    private void postEvent(ShopDataEntity.ContentBean content) {
        SharedDataEntity.ContentBean.SendRangeBean bean = new SharedDataEntity.ContentBean.SendRangeBean();
        bean.setRangeName(content.getShopName());
        bean.setRangeCode(content.getShopCode());
        // The range type is always the fixed code "1"; the name and code come from the tapped
        // store.
        bean.setRangeTypeCode("1");
        EventBus.getDefault().post(new ChooseSendRangeEvent(bean));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // The cache is used whenever it holds at least one store; the request runs only when it
        // gives null or an empty list.
        content = ShopDao.getAll();
        if (content != null && content.size() != 0) {
            mAdapter.addAll(content);
            Log.i("mydata","走缓存");
        } else {
            initListViewData();
            Log.i("mydata","走接口");
        }
    }

    private void initListViewData() {
        RequestParams params = new RequestParams("http://app.example/GetShareInfo.ashx?action=GETSTORE");
        // The logged-in user's shop code from UserInfo is sent as the request body parameter.
        params.addBodyParameter("shopCode", UserInfo.getInstance(getContext()).getShopCode());
        x.http().post(params, new PzfwCommonCallback<String>(getActivity(), false) {
            @Override
            protected void onSuccessResult(String result) {
                // Parses the response with fastjson, shows the stores and saves them through
                // ShopDao, so the next initData reads them from the cache instead of the network.
                ShopDataEntity shopDataEntity = JSON.parseObject(result, ShopDataEntity.class);
                Log.i(TAG, "参数----" + shopDataEntity);
                content = shopDataEntity.getContent();
                mAdapter.addAll(content);
                ShopDao.save(content);
            }

            // These overrides do nothing, so after a failed or cancelled request the list stays
            // empty.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
