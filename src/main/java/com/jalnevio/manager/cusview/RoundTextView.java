/*
 * Text view with a transparent, pill-shaped outline in its own text color. init installs the
 * outline only when no background is already set, and onSizeChanged then rounds the ends to half
 * the height.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角边框的TextView（边框颜色同文字颜色）
 */
public class RoundTextView extends TextView {

    private GradientDrawable background;

    public RoundTextView(Context context) {
        super(context);
        init();
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A background from XML or a style takes precedence: init returns early, background stays
        // null, and onSizeChanged leaves the view alone.
        if (getBackground() != null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        // The stroke is about 1 dp rounded to whole pixels: density 1.5 gives (int)(2.0) = 2 px.
        // The color is the text color at construction, and later text color changes do not update
        // it.
        background.setStroke((int) (density + 0.5f), getCurrentTextColor());
        background.setCornerRadius(5 * density);
        setBackgroundDrawable(background);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (background != null) {
            //两端为半圆
            background.setCornerRadius(h / 2f);
        }
    }
}
