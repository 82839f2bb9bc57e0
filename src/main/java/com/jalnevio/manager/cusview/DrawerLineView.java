/*
 * Horizontal row with a title label on the left and a right-aligned content label filling the
 * rest. The title is read once from android:text in the XML; setContent changes the right-hand
 * text.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 个人中心的一行：左边标题（布局里的android:text），右边内容
 */
public class DrawerLineView extends LinearLayout {

    private TextView tvTitle;
    private TextView tvContent;

    public DrawerLineView(Context context) {
        // Passes a null attribute set, so a row created in code starts with no title.
        this(context, null);
    }

    public DrawerLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);

        tvTitle = new TextView(context);
        tvContent = new TextView(context);
        tvContent.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 gives the content label all the space left after the title, so
        // its right gravity puts the text at the row's right edge.
        addView(tvContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if (attrs != null) {
            // Only android:text is requested, so index 0 is that attribute. The value is read
            // before recycle, because the array must not be used after it is recycled.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            tvTitle.setText(title);
        }
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
