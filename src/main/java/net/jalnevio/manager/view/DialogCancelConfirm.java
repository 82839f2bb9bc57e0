/*
 * Dialog subclass whose only constructor passes the context and theme straight to Dialog.
 */
package net.jalnevio.manager.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 带取消、确定按钮的对话框
 */
public class DialogCancelConfirm extends Dialog {

	public DialogCancelConfirm(Context context, int theme) {
		super(context, theme);
	}
}
