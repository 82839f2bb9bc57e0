/*
 * Opens the new customer archive web page by returning its address to BaseWebViewActivity through
 * setUrl.
 */
package com.jalnevio.manager.activity;

import com.jalnevio.manager.base.BaseWebViewActivity;

/**
 * Describe: 增加客户档案页面
 */

public class AddCustomerArchiveActivity extends BaseWebViewActivity {

    @Override
    protected String setUrl() {
        return "http://app.company.example/customerFileNew.html";
    }

}
