/*
 * Grid placed inside a list item that either measures its full content height so all rows show, or
 * measures in UNSPECIFIED mode so only the first row shows. showAll switches between the two and
 * requests a new layout.
 */
package com.jalnevio.manager.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在ListView条目里的GridView：不滚动，收起时只显示第一行，展开时显示全部
 */
public class NoScrollGridView extends GridView {

    private boolean isShowAll;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否显示全部条目
     */
    public void showAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        if (isShowAll) {
            // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top
            // two bits store the mode. With AT_MOST, the grid reports the height of all its rows.
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        } else {
            //UNSPECIFIED时GridView只量出一行的高度
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
