/* Stand-in for achartengine's SimpleSeriesRenderer: how one series (or pie slice) is drawn, its colour. */
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {

    private int mColor = Color.BLUE;

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
