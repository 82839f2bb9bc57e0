/*
 * Web page screen driven by intent extras. The title extra sets the toolbar, with a default when
 * it is empty. The linkUrl extra is loaded with JavaScript enabled. Links open in the same view,
 * and back steps through the page history first.
 */
package com.jalnevio.manager.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 轮播图、广告及论坛的链接网页，显示 extra "linkUrl"（标题可由 extra "title" 给出）
 */
@ContentView(R.layout.activity_webview)
public class LunboLinkUrlWeb extends BaseActivity {

    @ViewInject(R.id.WV_show)
    private WebView webView;

    @Override
    protected void initActionBar() {
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra, which is null, and an empty string.
        getmToolBarHelper().setToolBarTitle(TextUtils.isEmpty(title) ? "详情" : title);
    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Returning true after loadUrl keeps every followed link inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The clients and settings are applied before loading, so the first page already uses
        // them.
        webView.loadUrl(getIntent().getStringExtra("linkUrl"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
