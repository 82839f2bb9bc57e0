/*
 * Image view holding an on/off flag and showing switch_on or switch_off to match. Every change
 * goes through setSwitchStatus, so the image always follows the flag.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnevio.manager.R;

/**
 * 开关图片：开、关两种状态
 */
public class SwitchImageView extends ImageView {

    private boolean switchStatus;

    public SwitchImageView(Context context) {
        super(context);
        // Starts showing off, because the flag defaults to false.
        showStatus();
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showStatus();
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
        showStatus();
    }

    /**
     * 切换开关状态
     */
    public void changeSwitchStatus() {
        // Inverts the current flag and redraws through the same setter.
        setSwitchStatus(!switchStatus);
    }

    private void showStatus() {
        setImageResource(switchStatus ? R.drawable.switch_on : R.drawable.switch_off);
    }
}
