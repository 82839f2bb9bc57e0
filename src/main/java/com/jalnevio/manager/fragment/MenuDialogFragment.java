/*
 * Shows the menu opened from the '+' on the work page as a full-screen fragment rather than a
 * dialog. Its layout wires four buttons. Share and notice start their send activities, and diary
 * posts a ShowPopupWindowEvent on the default EventBus so a subscriber can show the choice popup.
 * Close does nothing extra. Every click, including close, ends by removing the fragment through
 * dismiss.
 */
package com.jalnevio.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.SendNoticeActivity;
import com.jalnevio.manager.activity.SendSharedActivity;
import com.jalnevio.manager.entity.ShowPopupWindowEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作页面右上角"+"弹出的菜单：分享、日志（由 SharedActivity 弹出日志/周计划/月计划选择）、公告
 */
public class MenuDialogFragment extends Fragment implements View.OnClickListener {

    public static MenuDialogFragment newInstance() {
        MenuDialogFragment fragment = new MenuDialogFragment();
        // An empty Bundle is attached so getArguments is not null, though nothing is put in it.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add, container, false);
        // Making the root clickable stops touches on empty areas of the menu from reaching the
        // views underneath.
        view.setClickable(true);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.iv_diary).setOnClickListener(this);
        view.findViewById(R.id.iv_notice).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                startActivity(new Intent(getActivity(), SendSharedActivity.class));
                break;
            case R.id.iv_diary:
                ShowPopupWindowEvent event = new ShowPopupWindowEvent();
                event.isShow = true;
                // The popup appears only if a subscriber is registered when the event is posted.
                EventBus.getDefault().post(event);
                break;
            case R.id.iv_notice:
                startActivity(new Intent(getActivity(), SendNoticeActivity.class));
                break;
        }
        // Runs after every case, and also for ids not listed, so any click on a wired view closes
        // the menu.
        dismiss();
    }

    /**
     * 关闭菜单
     */
    public void dismiss() {
        // getFragmentManager is null once the fragment is detached, so a late click does nothing.
        // commit only schedules the removal, so it happens asynchronously.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
