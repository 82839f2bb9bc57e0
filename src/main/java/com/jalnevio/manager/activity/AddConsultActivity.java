/*
 * Opens the new consultation form web page by returning its address to BaseWebViewActivity through
 * setUrl.
 */
package com.jalnevio.manager.activity;

import com.jalnevio.manager.base.BaseWebViewActivity;

/**
 * Describe: 增加咨询单页面
 */

public class AddConsultActivity extends BaseWebViewActivity {

    @Override
    protected String setUrl() {
        return "http://app.company.example/advisorySheetNew.html";
    }

}
