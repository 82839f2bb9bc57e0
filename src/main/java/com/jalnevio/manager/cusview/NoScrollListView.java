/*
 * List that always measures at its full content height, so every item shows when it is nested in a
 * list item or ScrollView.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ListView条目或ScrollView里的ListView（回复列表）：不滚动，显示全部条目
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //UNSPECIFIED时ListView只量出第一条的高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
