/*
 * Wraps an HTTP callback so that requests show a progress dialog while running and hand the parsed
 * server reply to subclasses. onStart shows the dialog only when a context exists and the network
 * is connected. onSuccess checks that the reply is JSON, parses it into Result and calls
 * successListener or failureListener by result code. onFailure and onSuccess both close the
 * dialog.
 */
package net.jalnevio.manager.domain;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;

import net.jalnevio.manager.util.NetworkUtil;
import net.jalnevio.manager.util.StringUtil;
import com.jalnevio.manager.utils.ToastUtil;
import net.tsz.afinal.http.AjaxCallBack;

public abstract class AjaxCallBackListener<T> extends AjaxCallBack<T> {

	private static final int RESULT_OK = 1;
	private static final int RESULT_FAILURE = -1;
	private Context context;
	private ProgressBar pb;
	private ProgressDialog pd;

	public AjaxCallBackListener(Context context) {
		if (context != null) {
			// Progress views are built only for an Activity; with any other context pd stays null,
			// so showing and dismissing do nothing.
			if (context instanceof Activity) {
				pb = new ProgressBar(context);
				pd = new ProgressDialog(context);
			}
			this.context = context;
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// 结束对话框
		this.dismissProgressDialog();
		if (context != null) {
			ToastUtil.showShortToast(context, "请检查网络或稍后重试");
		}
		super.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void onStart() {
		if (context != null && NetworkUtil.isNetworkConnected(context)) {
			try {
				// 开启对话框
				this.showProgressDialog();
			} catch (Exception e) {
			}
			super.onStart();
		}
	}

	@Override
	public void onSuccess(T t) {
		String result = t.toString();
		// Empty or non-JSON replies skip both listeners and super.onSuccess.
		if ("".equals(result) || !StringUtil.isValidJson(result)) {
			// 结束对话框
			this.dismissProgressDialog();
		} else {
			try {
				// 解析Json
				Result res = JSON.parseObject(result, Result.class);
				// Content set to null still passes, since only the empty string is rejected.
				// Result codes other than 1 and -1 call neither listener.
				if (res.getResultCode() == RESULT_OK && res.getVersion() == 1 && !"".equals(res.getContent())) {
					// 返回请求成功
					this.successListener(res);
				} else if (res.getResultCode() == RESULT_FAILURE && res.getReason() != null && !"".equals(res.getReason())) {
					// 返回请求失败
					ToastUtil.showShortToast(context, res.getReason());
					this.failureListener(res);
				}
			} catch (Exception e) {
				// Also reached when successListener or failureListener throws, so failureListener
				// may receive null.
				this.failureListener(null);
			}
			// 结束对话框
			this.dismissProgressDialog();
			super.onSuccess(t);
		}
	}

	protected void showProgressDialog() {
		try {
			if (pd != null && !pd.isShowing()) {
				pd.show();
				// Set after show(), because the dialog builds its own layout when first shown, and
				// that would replace a view set earlier.
				pd.setContentView(pb);
			}
		} catch (Exception e) {
		}
	}

	protected void dismissProgressDialog() {
		if (pd != null && pd.isShowing()) {
			try {
				pd.dismiss();
			} catch (Exception e) {
			}
		}
	}

	public void failureListener(Result result) {}

	public abstract void successListener(Result result);
}
