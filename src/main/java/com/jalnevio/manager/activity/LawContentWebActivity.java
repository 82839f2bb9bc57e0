/*
 * Shows the legal terms page from Constants.LAW_CONTENT in a WebView with JavaScript enabled and
 * zoom allowed without on-screen controls. Links stay inside the view. The back key walks the page
 * history before it closes the screen.
 */
package com.jalnevio.manager.activity;

import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.utils.Constants;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_webview)
public class LawContentWebActivity extends BaseActivity {

	private WebView WV_show;

	@Override
	protected void initActionBar() {
		getmToolBarHelper().setToolBarTitle("法律条款");
	}

	@Override
	protected void initData() {
		initView();
	}

	private void initView() {
		WV_show = (WebView) findViewById(R.id.WV_show);
		WV_show.loadUrl(Constants.LAW_CONTENT);
		WV_show.getSettings().setSupportZoom(true);
		WV_show.getSettings().setBuiltInZoomControls(false);
		WV_show.setVerticalScrollBarEnabled(false);
		WV_show.setHorizontalScrollBarEnabled(false);
		WV_show.getSettings().setJavaScriptEnabled(true);
		WV_show.setWebChromeClient(new WebChromeClient());
		// Loading the URL in the same view and returning true keeps every link inside this WebView
		// instead of handing it to another app.
		WV_show.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	/**
	 * @Title: onKeyDown 响应系统自带返回键
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		WebView browser = (WebView) findViewById(R.id.WV_show);
		// Back leaves the screen only once the WebView has no earlier page. Otherwise it steps
		// back one page and consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && browser.canGoBack()) {
			browser.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
