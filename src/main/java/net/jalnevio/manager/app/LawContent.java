package net.jalnevio.manager.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.manager.util.Constant;
import net.jalnevio.managerClient.R;

public class LawContent extends BaseActivity {

	private WebView WV_show;

	public LawContent() {
		super("法律条款");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		initView();
	}

	private void initView() {
		getTv_title().setBackgroundResource(0);
		WV_show = (WebView) findViewById(R.id.WV_show);
		WV_show.loadUrl(Constant.LAW_CONTENT);
		WV_show.getSettings().setSupportZoom(true);
		WV_show.getSettings().setBuiltInZoomControls(false);
		WV_show.setVerticalScrollBarEnabled(false);
		WV_show.setHorizontalScrollBarEnabled(false);
		WV_show.getSettings().setJavaScriptEnabled(true);
		WV_show.setWebChromeClient(new WebChromeClient());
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
		if ((keyCode == KeyEvent.KEYCODE_BACK) && browser.canGoBack()) {
			browser.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
