/* Stand-in for achartengine's XYSeriesRenderer: how one line is drawn (colour, width, filled points); the plain view marks every point with a dot, whatever its style. */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {

    /**
     * CIRCLE here; the library starts from POINT.
     */
    private PointStyle mPointStyle = PointStyle.CIRCLE;
    private float mLineWidth = 1;
    private boolean mFillPoints;

    public void setPointStyle(PointStyle style) {
        mPointStyle = style;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setFillPoints(boolean fill) {
        mFillPoints = fill;
    }

    public boolean isFillPoints() {
        return mFillPoints;
    }
}
