/*
 * Lists duty-change requests still awaiting review and opens a detail screen for the tapped one.
 * newInstance stores the list as a serializable argument, and xUtils inflates the layout and
 * injects mListView in onCreateView. onActivityCreated then builds the adapter, sets the click
 * handler, and reads the argument back through initData into setData. setData relies on the
 * adapter, so it works only after onActivityCreated has run.
 */
package com.jalnevio.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.AdjustWorkTimeAuditDetailActivity;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.entity.ApplyDutyInfoEntity;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_unaudited)
public class UnauditedFragment extends BaseFragment {
    @ViewInject(R.id.lv_listview)
    private ListView mListView;
    private MBaseAdapter<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> mAdapter;

    public UnauditedFragment() {
    }

    /**
     * The list travels in the arguments bundle under the key "unaditedList", which initData must
     * read with the same key; ArrayList is used because putSerializable needs a Serializable type.
     */
    public static UnauditedFragment newInstance(ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> unaditedList) {
        Bundle args = new Bundle();
        args.putSerializable("unaditedList", unaditedList);
        UnauditedFragment fragment = new UnauditedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and mListView come from the @ContentView and @ViewInject annotations, so
        // mListView is set only after this call.
        return x.view().inject(this, inflater, container);
    }

    private void initData() {
        @SuppressWarnings("unchecked")
        ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> unaditedList= (ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean>) getArguments().getSerializable("unaditedList");
        setData(unaditedList);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreateView, after injection has already set mListView.
        mAdapter = new MBaseAdapter<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean>(new ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean>(), getContext(), R.layout.lv_item_adjust_work_time_unaudit) {
            @Override
            public void convert(ViewHolder viewHolder, ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean entity) {
                viewHolder.setText(R.id.tv_adjust_name, entity.getOldEmployeeName());
                viewHolder.setText(R.id.tv_adjust_time, entity.getChangeDutyTime());
            }
        };
        mListView.setAdapter(mAdapter);

        //条目点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(getContext(), AdjustWorkTimeAuditDetailActivity.class);
                // The item goes out as an extra with isAudited false, so the detail screen
                // receives the entry flagged as unaudited.
                ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean item = mAdapter.getItem(position);
                intent.putExtra("entity", item);
                intent.putExtra("isAudited", false);
                startActivity(intent);
            }
        });

        // Runs last so that the adapter exists before setData uses it.
        initData();
    }

    /**
     * Replaces rather than appends: the adapter is cleared before the new list is added.
     */
    public void setData(List<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> list) {
        mAdapter.clear();
        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
