/*
 * Opens the target-settings web page full screen with no toolbar; the URL is built from setUrl and
 * the suffix parameters inherited unchanged from the base class.
 */
package com.jalnevio.manager.activity;

import com.jalnevio.manager.base.BaseWebViewActivity;

public class TargetSetActivity extends BaseWebViewActivity {
    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected String setUrl() {
        return "http://plans.example/management/setting.html";
    }

    @Override
    protected String suffixParams() {
        return super.suffixParams();
    }
}
