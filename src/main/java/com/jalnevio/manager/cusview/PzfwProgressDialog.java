/*
 * Progress dialog preset with a loading message; tapping outside it does not close it.
 */
package com.jalnevio.manager.cusview;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求、同步时显示的加载框
 */
public class PzfwProgressDialog extends ProgressDialog {

    public PzfwProgressDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCanceledOnTouchOutside(false);
    }
}
