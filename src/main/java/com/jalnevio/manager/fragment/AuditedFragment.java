/*
 * Shows a list of shift-change entries handed in through the fragment arguments and opens a detail
 * screen when one is tapped. newInstance stores the list in a Bundle, and onCreateView lets xUtils
 * inflate the layout and fill mListView. onActivityCreated then builds the adapter, wires item
 * clicks and finally copies the argument list into the adapter through setData.
 */
package com.jalnevio.manager.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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

@ContentView(R.layout.fragment_audited)
public class AuditedFragment extends BaseFragment {
    @ViewInject(R.id.lv_listview)
    private ListView mListView;
    private MBaseAdapter<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> mAdapter;

    /**
     * Stores the list under the key "auditedList", and initData reads it back with the same key,
     * so the two must change together; Android keeps fragment arguments when it recreates the
     * fragment.
     */
    public static AuditedFragment newInstance(ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> auditedList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("auditedList", auditedList);
        AuditedFragment auditedFragment = new AuditedFragment();
        auditedFragment.setArguments(bundle);

        return auditedFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and injects the @ViewInject fields, so
        // mListView is only usable after this returns.
        return x.view().inject(this, inflater, container);
    }


    private void initData() {
        // Needs the fragment to have been built with newInstance; without arguments,
        // getArguments() is null and this line throws.
        ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> auditedList = (ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean>) getArguments().getSerializable("auditedList");
        setData(auditedList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts empty and must exist before initData runs, because setData calls
        // clear and addAll on it.
        mAdapter = new MBaseAdapter<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean>(new ArrayList<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean>(), getContext(), R.layout.lv_item_adjust_work_time_audit) {
            @Override
            public void convert(ViewHolder viewHolder, ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean entity) {
                viewHolder.setText(R.id.tv_adjust_name, entity.getOldEmployeeName());
                viewHolder.setText(R.id.tv_adjust_time, entity.getChangeDutyTime());
                TextView tv_state = (TextView) viewHolder.getView(R.id.tv_state);
                // The same examine flag picks both the status text and its colour, so the two
                // always match: true gives the first label in #41b94c, false gives the second in
                // #e03a14.
                viewHolder.setText(R.id.tv_state, entity.isIsExamine() ? "已通过" : "未通过");
                tv_state.setTextColor(entity.isIsExamine() ? Color.parseColor("#41b94c") : Color.parseColor("#e03a14"));
                viewHolder.setText(R.id.tv_checker, entity.getExamineEmployeeName());
            }
        };

        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), AdjustWorkTimeAuditDetailActivity.class);
                // The position indexes the adapter directly, since no header views are added. The
                // entry goes to the detail screen along with an isAudited flag of true.
                ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean item = mAdapter.getItem(position);
                intent.putExtra("entity", item);
                intent.putExtra("isAudited", true);
                startActivity(intent);
            }
        });

        // Runs last, once the adapter and click listener are in place.
        initData();
    }


    /**
     * Replaces rather than appends: the old rows are cleared, the new list is added and the
     * ListView is told to redraw.
     */
    public void setData(List<ApplyDutyInfoEntity.ContentBean.ExamineChangeListBean> list) {
        mAdapter.clear();
        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
    }
}
