/*
 * Opens a monitoring web page in the base web-view screen with the toolbar hidden, adding nothing
 * to the base URL suffix.
 */
package com.jalnevio.manager.activity;

import com.jalnevio.manager.base.BaseWebViewActivity;

public class RealTimeMonitorActivity extends BaseWebViewActivity {
    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected String setUrl() {
        return "http://monitor.example/management/index.html";
    }

    @Override
    protected String suffixParams() {
        String s = super.suffixParams();
        return s;
    }

}
