/*
 * Builds a function menu screen made of a list of forum titles fetched from the server and a set
 * of tiles that each open another activity. onActivityCreated creates an empty adapter, hooks item
 * clicks and starts the request, and the success callback parses the JSON reply with fastjson and
 * appends the titles. Tile clicks go through onClick, which first calls getPermission.
 * getPermission maps the clicked view id to a numeric code with getCode and then decides whether
 * PermissionDao must be consulted.
 */
package com.jalnevio.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.AdjustWorkTimeAuditActivity;
import com.jalnevio.manager.activity.CheckWorkAllMainActivity;
import com.jalnevio.manager.activity.ForumInfoActivity;
import com.jalnevio.manager.activity.LunboLinkUrlWeb;
import com.jalnevio.manager.activity.MyWorkActivity;
import com.jalnevio.manager.activity.RealTimeMonitorActivity;
import com.jalnevio.manager.activity.SalesProgramsCheckActivity;
import com.jalnevio.manager.activity.SharedActivity;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.dao.PermissionDao;
import com.jalnevio.manager.entity.ForumTitleEntity;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_function)
public class FunctionFragment extends BaseFragment {

    @ViewInject(R.id.listv_forum_first)
    private ListView listv_forum_first;
    private MBaseAdapter<ForumTitleEntity.ContentBean.ForumTitleListBean> adapter;

    /**
     * The arguments Bundle is empty because the fragment needs no input.
     */
    public static FunctionFragment newInstance() {
        Bundle args = new Bundle();
        FunctionFragment fragment = new FunctionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each row shows only the title and date of its entry.
        adapter = new MBaseAdapter<ForumTitleEntity.ContentBean.ForumTitleListBean>(new ArrayList<ForumTitleEntity.ContentBean.ForumTitleListBean>(), getActivity(), R.layout.lv_item_forum) {
            @Override
            public void convert(ViewHolder viewHolder, ForumTitleEntity.ContentBean.ForumTitleListBean contentBean) {
                viewHolder.setText(R.id.tv_hot_title, contentBean.getTitle());
                viewHolder.setText(R.id.tv_hot_date, contentBean.getAddDate());
            }
        };

        listv_forum_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ForumInfoActivity.class);
                // The item is cast to Serializable so the Intent stores it as a serializable extra
                // under "data" for the forum detail screen.
                intent.putExtra("data", (Serializable) adapter.getItem(position));
                startActivity(intent);
            }
        });
        listv_forum_first.setAdapter(adapter);

        // Called after the adapter is attached, since the success callback adds straight into it.
        getForumData();

    }

    private void getForumData() {
        HttpUtils.getForumTitle(new PzfwCommonCallback<String>(getActivity()) {
            @Override
            protected void onSuccessResult(String s) {
                // Expects the reply to be ForumTitleEntity JSON; if the content object is missing,
                // getContent() returns null and the next line throws.
                ForumTitleEntity forumEntity = JSON.parseObject(s, ForumTitleEntity.class);
                adapter.addAll(forumEntity.getContent().getForumTitleList());
            }
        });
    }


    /**
     * xUtils binds this private method as the click handler for each listed tile id. A new tile
     * must be added both here and in getCode, or its code stays 0 and it is always refused.
     */
    @Event(value = {R.id.layout_check_work, R.id.layout_my_work,
            R.id.layout_sales_programs_check, R.id.layout_forum, R.id.layout_work_share,R.id.layout_real_time_monitor,R.id.layout_adjust_work_time_audit})
    private void onClick(View v) {
        // The permission check runs before the switch, so a refused tile only shows the toast and
        // opens nothing.
        if (!getPermission(v.getId())) {
            Toast.makeText(getActivity(), R.string.no_permission, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.layout_check_work:
                startActivity(new Intent(getActivity(), CheckWorkAllMainActivity.class));
                break;
            case R.id.layout_my_work:
                startActivity(new Intent(getActivity(), MyWorkActivity.class));
                break;
            case R.id.layout_sales_programs_check:
                startActivity(new Intent(getActivity(), SalesProgramsCheckActivity.class));
                break;
            case R.id.layout_forum:
                // The forum tile opens a web page screen with a fixed link and a title passed as
                // extras, not a native activity.
                Intent intent = new Intent(getActivity(), LunboLinkUrlWeb.class);
                intent.putExtra("linkUrl", "http://m.forum.example");
                intent.putExtra("title", "管理论坛");
                startActivity(intent);
                break;
            case R.id.layout_work_share://工作分享
                startActivity(new Intent(getActivity(), SharedActivity.class));
                break;
            case R.id.layout_real_time_monitor:
                startActivity(new Intent(getActivity(), RealTimeMonitorActivity.class));
                break;
            case R.id.layout_adjust_work_time_audit://调整工作时间审核
                startActivity(new Intent(getActivity(), AdjustWorkTimeAuditActivity.class));
                break;
        }
    }


    /**
     * Turns getCode's result into a decision: -1 always allows, 0 always refuses, and any other
     * value is looked up in PermissionDao. For example, the forum tile gives 121, so the answer is
     * PermissionDao.isPermission(121); the work share tile gives -1 and is allowed with no lookup.
     */
    public boolean getPermission(int position) {
        int code = getCode(position);
        return code == -1 ? true : (code == 0 ? false : PermissionDao.isPermission(code));
    }

    /**
     * The position parameter is really a view id. Ids not listed keep the default 0 and are
     * refused, while the work share, real-time monitor and adjust work time audit tiles map to -1
     * and need no permission.
     */
    public int getCode(int position) {
        int code = 0;
        if (position == R.id.layout_check_work) {
            code = 120;
        } else if (position == R.id.layout_forum) {
            code = 121;
        } else if (position == R.id.layout_my_work) {
            code = 128;
        } else if (position == R.id.layout_sales_programs_check) {
            code = 139;
        } else if (position == R.id.layout_work_share) {
            code = -1;
        } else if (position == R.id.layout_real_time_monitor) {
            code = -1;
        } else if (position == R.id.layout_adjust_work_time_audit) {
            code = -1;
        }
        return code;
    }

}
