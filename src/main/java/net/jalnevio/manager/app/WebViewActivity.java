/*
 * Shows a forum page in a WebView with JavaScript enabled and this activity exposed to scripts as
 * ANDROID. The view is set up in onAttachedToWindow. Links open inside the same WebView, and the
 * back key walks the page history first. A script call to INTERFACE_goBack closes the activity
 * through the handler.
 */
package net.jalnevio.manager.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.jalnevio.manager.base.BaseActivity;
import net.jalnevio.managerClient.R;

public class WebViewActivity extends BaseActivity {

	public WebViewActivity(){
		super("管理论坛");
	}
	private WebView WV_show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initActionBar();
	}

	private void initActionBar() {
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs when the window is attached, after onCreate has set the layout, so findViewById
		// finds WV_show.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		WV_show = (WebView) findViewById(R.id.WV_show);

		String url = "http://m.manager-forum.example";
		WV_show.clearCache(true);
		WV_show.loadUrl(url);
		WV_show.getSettings().setSupportZoom(true);
		WV_show.getSettings().setBuiltInZoomControls(false);
		WV_show.setVerticalScrollBarEnabled(false); // 垂直不显示滚动条
		WV_show.setHorizontalScrollBarEnabled(false); // 水平不显示滚动条
		WV_show.getSettings().setJavaScriptEnabled(true); // 启用JS脚本
		WV_show.setWebChromeClient(new WebChromeClient());
		WV_show.addJavascriptInterface(this, "ANDROID");// 添加js监听 ，这样html就能调用客户端
		WV_show.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded in this WebView instead of an external browser.
				view.loadUrl(url);
				return true;
			}
		});
	}

	@JavascriptInterface
	public void INTERFACE_goBack() {
		// JavaScript interface calls arrive on a WebView background thread, so finish is posted to
		// the handler rather than called here.
		handler.sendEmptyMessage(0);
	}

	/**
	 * 返回键优先在网页内后退
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		WebView browser = (WebView) findViewById(R.id.WV_show);
		// With no page history left, back falls through to default handling and leaves the
		// activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && browser.canGoBack()) {
			browser.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			finish();
		};
	};

	protected void onDestroy() {
		super.onDestroy();
		WV_show.destroy();
	}
}
