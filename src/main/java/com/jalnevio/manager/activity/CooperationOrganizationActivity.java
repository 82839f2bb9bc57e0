/*
 * Opens a fixed web page address in the base web-view screen and adds no extra query suffix.
 */
package com.jalnevio.manager.activity;

import com.jalnevio.manager.base.BaseWebViewActivity;

/**
 * 合作机构
 */
public class CooperationOrganizationActivity extends BaseWebViewActivity {
    @Override
    protected String setUrl() {
        return "http://webapp.example/returnVisitRemind.html";
    }

    @Override
    protected String suffixParams() {
        return "";
    }
}
