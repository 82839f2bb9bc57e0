/*
 * Countdown timer that drives a button set through setView. While it runs, it disables the button
 * and shows the whole seconds left; when it finishes, it re-enables the button with its retry
 * label and background. Without a button, the ticks and the finish do nothing.
 */
package net.jalnevio.manager.util;

import android.os.CountDownTimer;
import android.widget.Button;

import net.jalnevio.managerClient.R;

/**
 * 按钮倒计时
 * 
 */
public class TimeCount extends CountDownTimer {

	Button button;

	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
	}

	public void setView(Button btn) {
		this.button = btn;
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		if (button != null) {
			button.setText("重新获取");
			button.setEnabled(true);
			button.setPressed(false);
			button.setBackgroundResource(R.drawable.download);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		if (button != null) {
			button.setEnabled(false);
			button.setPressed(true);
			// Integer division truncates, so 2999 ms left shows as 2秒.
			int second = (int) (millisUntilFinished / 1000);
			button.setText(second + "秒");
		}
	}
}
