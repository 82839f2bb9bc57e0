/*
 * Shows a fixed three-entry checklist and turns each row tap into EventBus events for whichever
 * screen listens for range choices. initListViewData builds the list and its adapter before
 * initView attaches it to the ListView. A tap toggles that row's CheckBox and records the new
 * state in isCheckMap by position. The adapter reads the map back whenever a row is drawn, so
 * reused row views show the right state. Each tap posts a ChooseRangeEvent with the entry text,
 * plus one entry-specific event from postEvent.
 */
package com.jalnevio.manager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.entity.ChooseRangeEvent;
import com.jalnevio.manager.entity.ChooseSendRangeEvent;
import com.jalnevio.manager.entity.IsAllCompanyEvent;
import com.jalnevio.manager.entity.IsMySelfEvent;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 最近
 */
public class LatelyFragment extends BaseFragment {


    private static final String TAG = "LatelyFragment";
    private TextView tv_choose;

    private Button bt_button;

    private MBaseAdapter<String> mAdapter;
    private ListView mListView;
    private List<String> mList;
    /**
     * Checked state keyed by list position; row views are reused, so this map, not the CheckBox
     * itself, is what keeps each row's state.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

    public LatelyFragment() {

    }

    public static LatelyFragment newInstance() {
        LatelyFragment fragment = new LatelyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lately, container,
                false);
        initView(view);
        initListener();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.lv_listview);
        // Must run before setAdapter, because this call is what creates mAdapter and mList.
        initListViewData();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.cb_choose);
                if (mCheckBox.isChecked()) {
                    mCheckBox.setChecked(false);
                } else {
                    mCheckBox.setChecked(true);
                }
                // Stored after the toggle, so it holds the new state, which convert restores when
                // this row is rebound.
                isCheckMap.put(position, mCheckBox.isChecked());

                // Both events read mList at the clicked position, so the list order and the map
                // keys must stay in step.
                postEvent(mList.get(position), mCheckBox.isChecked());
                postEventStr(mList.get(position));
            }
        });
    }

    private void postEventStr(String s) {
        EventBus.getDefault().post(new ChooseRangeEvent(s));
    }

    /**
     * Chooses by entry text: the first and third entries post a flag event carrying isChecked,
     * while the second builds a send range with type code "1" from the current user's shop code
     * and name and posts it whatever the checked state is. Any other text posts nothing.
     */
    private void postEvent(String s, boolean isChecked) {
        if ("全公司".equals((s))) {//全公司状态
            EventBus.getDefault().post(new IsAllCompanyEvent(isChecked));
        } else if ("本店".equals(s)) {
            SharedDataEntity.ContentBean.SendRangeBean sendRangeBean = new SharedDataEntity.ContentBean.SendRangeBean();
            sendRangeBean.setRangeTypeCode("1");
            sendRangeBean.setRangeCode(UserInfo.getInstance(getActivity()).getShopCode());
            sendRangeBean.setRangeName(UserInfo.getInstance(getActivity()).getShopName());
            EventBus.getDefault().post(new ChooseSendRangeEvent(sendRangeBean));
        } else if ("自己".equals(s)) {
            EventBus.getDefault().post(new IsMySelfEvent(isChecked));
        }
    }

    private void initListViewData() {
        mList = new ArrayList<String>();
        mList.add("全公司");
        mList.add("本店");
        mList.add("自己");
        mAdapter = new MBaseAdapter<String>(mList, getActivity(), R.layout.lv_item_lately_fragment) {
            @Override
            public void convert(ViewHolder helper, String item) {
                helper.setText(R.id.tv_content, item);
                CheckBox mCheckBox = (CheckBox) helper.getView(R.id.cb_choose);
                // Fills every missing position with false, so the get below never unboxes null for
                // a position inside the list.
                for (int i = 0; i < mList.size(); i++) {
                    if (!isCheckMap.containsKey(i)) isCheckMap.put(i, false);
                }
                //重新设置CheckBox的状态
                mCheckBox.setChecked(isCheckMap.get(helper.getPosition()));
            }
        };
    }

    private void initListener() {

    }
}
