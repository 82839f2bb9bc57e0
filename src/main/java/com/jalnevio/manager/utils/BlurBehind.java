/*
 * Paints an activity's window background in one colour at a chosen alpha. A single shared instance
 * holds the settings, configured through chained withAlpha and withFilterColor calls.
 */
package com.jalnevio.manager.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * 注释：弹出界面的半透明背景（滤镜颜色加透明度），盖在上一个界面之上
 */
public class BlurBehind {

    /**
     * Settings live on this one instance, so a value set by one caller stays for the next until
     * changed.
     */
    private static BlurBehind instance;

    private int alpha = 255;
    private int filterColor = Color.TRANSPARENT;

    private BlurBehind() {
    }

    public static synchronized BlurBehind getInstance() {
        if (instance == null) {
            instance = new BlurBehind();
        }
        return instance;
    }

    /**
     * 背景透明度 0-255
     */
    public BlurBehind withAlpha(int alpha) {
        // Clamped to 0..255: 300 becomes 255 and -5 becomes 0.
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    public BlurBehind withFilterColor(int filterColor) {
        this.filterColor = filterColor;
        return this;
    }

    /**
     * 把背景设到activity的窗口上
     */
    public void setBackground(Activity activity) {
        ColorDrawable drawable = new ColorDrawable(filterColor);
        // setAlpha scales the colour's own alpha instead of replacing it, so the default
        // transparent colour stays invisible at any alpha.
        drawable.setAlpha(alpha);
        activity.getWindow().setBackgroundDrawable(drawable);
    }
}
