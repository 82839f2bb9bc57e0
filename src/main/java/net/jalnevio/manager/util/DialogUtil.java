/*
 * Shows a modal confirm dialog with fixed Chinese button labels and passes the choice to a
 * DialogAffirmListener.
 */
package net.jalnevio.manager.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框
 */
public final class DialogUtil {

	private DialogUtil() {
	}

	public interface DialogAffirmListener {
		void affirm();

		void abolish();
	}

	/**
	 * 确认对话框：确定调用affirm，取消调用abolish
	 */
	public static void showAffirmDialog(Context context, final DialogAffirmListener listener, String message, String title) {
		// setCancelable(false) blocks the back key and taps outside, so the dialog closes only
		// through a button and exactly one of affirm or abolish runs.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.affirm();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.abolish();
					}
				}).show();
	}
}
