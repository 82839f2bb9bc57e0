/*
 * Base screen that shows one web page. Each subclass supplies an address, and initData configures
 * the WebView, keeps link clicks inside it, copies the page title into the toolbar, and loads the
 * address with the current user's shop code and mobile appended. The back key steps back through
 * page history before leaving the screen. The WebView is destroyed with the activity.
 */
package com.jalnevio.manager.base;

import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnevio.manager.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页界面基类：子类给出地址(setUrl)，默认在地址后拼上当前登录的店铺和手机号
 */
@ContentView(R.layout.activity_base_web_view)
public abstract class BaseWebViewActivity extends BaseActivity {

    @ViewInject(R.id.webview)
    private WebView webView;

    /**
     * 要加载的网页地址
     */
    protected abstract String setUrl();

    /**
     * 地址后面拼接的参数
     */
    protected String suffixParams() {
        UserInfo userInfo = UserInfo.getInstance(this);
        return "?shopCode=" + userInfo.getShopCode() + "&mobile=" + userInfo.getMoblie();
    }

    @Override
    protected void initActionBar() {
        //标题在网页加载后取网页标题
    }

    @Override
    protected void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps clicked links in this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //有标题栏时显示网页标题
                if (getmToolBarHelper() != null && title != null) {
                    getmToolBarHelper().setToolBarTitle(title);
                }
            }
        });
        // The final address is setUrl() followed by suffixParams(). A subclass can override
        // suffixParams to change or drop the parameters.
        webView.loadUrl(setUrl() + suffixParams());
    }

    /**
     * 返回键优先在网页内后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only consumes the back key when the page has history; otherwise the normal back handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView before super.onDestroy stops its page work when the screen
        // closes.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
