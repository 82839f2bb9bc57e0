/*
 * Shows a fixed web page in the shared web-view screen by returning its address from setUrl.
 */
package com.jalnevio.manager.activity;

import com.jalnevio.manager.base.BaseWebViewActivity;

/**
 * 合作类型说明
 */

public class TypeCooperationActivity extends BaseWebViewActivity {

    @Override
    protected String setUrl() {
        return "http://webapp.example/cooperate.html";
    }

}
