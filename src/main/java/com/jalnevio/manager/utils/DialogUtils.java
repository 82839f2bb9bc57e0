/*
 * Builds and immediately shows alert dialogs and a date picker. The three public message overloads
 * and the logout confirmation all pass through the private builder, and they differ only in the
 * listeners they pass and in whether a cancel button is added. Each dialog is already on screen
 * when it is returned, so callers keep it only to dismiss it later. The date picker reports its
 * choice as a yyyy-MM-dd string through OnDateStrSetListener.
 */
package com.jalnevio.manager.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 注释：提示框、操作确认框、日期选择框
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 日期选择的回调，日期为 yyyy-MM-dd
     */
    public interface OnDateStrSetListener {
        void dateStr(String dateStr);
    }

    /**
     * 只有“确定”按钮的提示框
     */
    public static Dialog createMessageIOSDialog(Context context, String msg) {
        return createMessageIOSDialog(context, msg, null, null, false);
    }

    /**
     * 只有“确定”按钮的提示框，点击确定后回调
     */
    public static Dialog createMessageIOSDialog(Context context, String msg, View.OnClickListener okListener) {
        return createMessageIOSDialog(context, msg, okListener, null, false);
    }

    /**
     * 带“确定”“取消”两个按钮的提示框
     */
    public static Dialog createMessageIOSDialog(Context context, String msg, View.OnClickListener okListener,
                                                View.OnClickListener cancelListener) {
        return createMessageIOSDialog(context, msg, okListener, cancelListener, true);
    }

    /**
     * 退出登录的确认框
     */
    public static Dialog createOperationDialog(Context context, View.OnClickListener okListener) {
        // Cancel is shown but given no listener, so it only closes the dialog.
        return createMessageIOSDialog(context, "确定要退出当前账号吗？", okListener, null, true);
    }

    private static Dialog createMessageIOSDialog(Context context, String msg, final View.OnClickListener okListener,
                                                 final View.OnClickListener cancelListener, boolean hasCancel) {
        // Not cancelable: the back key and outside touches are ignored, so the dialog closes only
        // through its buttons, and each button dismisses it after its click handler runs.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (okListener != null) {
                    // The listener receives the clicked Button view rather than the dialog; with
                    // no listener the button just closes the dialog.
                    okListener.onClick(dialog.getButton(which));
                }
            }
        });
        if (hasCancel) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (cancelListener != null) {
                        cancelListener.onClick(dialog.getButton(which));
                    }
                }
            });
        }
        dialog.show();
        return dialog;
    }

    /**
     * 日期选择框，默认今天
     */
    public static Dialog showDatePickerDialog(Context context, final OnDateStrSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // The initial selection is today, taken from the Calendar above.
        DatePickerDialog picker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (listener != null) {
                    // DatePicker months are zero-based, hence the +1; the padding turns month 3,
                    // day 7 into yyyy-03-07.
                    listener.dateStr(String.format(Locale.CHINA, "%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
        return picker;
    }
}
