/*
 * Converts dp to whole pixels by the screen density, rounding to nearest: 3dp at density 1.5 is
 * 4.5, plus 0.5 gives 5.
 */
package com.jalnevio.manager.utils;

import android.content.Context;

/**
 * 注释：dp 与 px 的换算
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp 转为 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
