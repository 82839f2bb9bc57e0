/*
 * Full-width popup inflated from popupwindow_log whose four buttons all report to the one click
 * listener passed in, so the caller tells them apart by view id. The window is focusable and uses
 * the AnimationInOut style.
 */
package com.jalnevio.manager.cusview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalnevio.manager.R;

/**
 * 写日志的弹出菜单：日志、周计划、月计划、取消，点击交给传入的监听处理
 */
public class LogPopupWindows extends PopupWindow {

    public LogPopupWindows(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_log, null);
        // The same listener receives every button, cancel included; nothing here dismisses the
        // window, so closing it is up to that listener.
        view.findViewById(R.id.bt_log).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.weekly_plan).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.monthly_plan).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.popupwindow_cancelButton).setOnClickListener(itemsOnClick);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 点击窗口外部时关闭
        setOutsideTouchable(true);
        // A background drawable, even a fully transparent one, is what lets outside touches and
        // the back key dismiss a PopupWindow on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.AnimationInOut);
    }
}
