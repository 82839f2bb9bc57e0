/*
 * Counts down on a Button: each tick disables and presses it and shows the whole seconds left, and
 * the finish re-enables it with the "重新获取" label and its background. Call setView before the timer
 * starts; with no button, ticks and finish do nothing.
 */
package com.jalnevio.manager.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import com.jalnevio.manager.R;

public class TimeCount extends CountDownTimer {

    Button button;

    /**
     * @param millisInFuture    总时间
     * @param countDownInterval 间隔时间
     */
    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setView(Button btn) {
        button = btn;
    }

    @Override
    public void onFinish() {
        if (button != null) {
            button.setText("重新获取");
            button.setEnabled(true);
            button.setPressed(false);
            button.setBackgroundResource(R.drawable.icon_yanzhengma);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            button.setEnabled(false);
            button.setPressed(true);
            // Integer division truncates, so 59,800 ms left shows 59秒.
            int second = (int) (millisUntilFinished / 1000);
            button.setText(second + "秒");
        }
    }
}
