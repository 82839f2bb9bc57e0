/* Stand-in for achartengine's XYMultipleSeriesRenderer: the look of a line or bar chart (axis ranges and titles, x labels, grid, values) that GraphicalView draws with. */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.LinkedHashMap;
import java.util.Map;

public class XYMultipleSeriesRenderer extends DefaultRenderer {

    public enum Orientation {
        /**
         * Only HORIZONTAL exists here; achartengine's Orientation also has VERTICAL.
         */
        HORIZONTAL
    }

    private String mXTitle = "";
    private String mYTitle = "";
    private float mAxisTitleTextSize = 12;
    private double mXMin = Double.NaN;
    private double mXMax = Double.NaN;
    private double mYMin = Double.NaN;
    private double mYMax = Double.NaN;
    private final Map<Double, String> mXTextLabels = new LinkedHashMap<>();
    private int mXLabels = 5;
    private int mYLabels = 5;
    private int mXLabelsColor = Color.LTGRAY;
    private int mYLabelsColor = Color.LTGRAY;
    private boolean mShowGrid;
    private int mGridColor = Color.argb(75, 200, 200, 200);
    private int mMarginsColor = Color.TRANSPARENT;
    private boolean mDisplayChartValues;
    private float mChartValuesTextSize = 10;
    private float mPointSize = 3;
    private float mBarWidth = -1;
    private int mSelectableBuffer = 15;

    public void setXTitle(String title) {
        mXTitle = title == null ? "" : title;
    }

    public String getXTitle() {
        return mXTitle;
    }

    public void setYTitle(String title) {
        mYTitle = title == null ? "" : title;
    }

    public String getYTitle() {
        return mYTitle;
    }

    public void setAxisTitleTextSize(float size) {
        mAxisTitleTextSize = size;
    }

    public float getAxisTitleTextSize() {
        return mAxisTitleTextSize;
    }

    public void setXAxisMin(double min) {
        mXMin = min;
    }

    public double getXAxisMin() {
        return mXMin;
    }

    public void setXAxisMax(double max) {
        mXMax = max;
    }

    public double getXAxisMax() {
        return mXMax;
    }

    public void setYAxisMin(double min) {
        mYMin = min;
    }

    public double getYAxisMin() {
        return mYMin;
    }

    public void setYAxisMax(double max) {
        mYMax = max;
    }

    public double getYAxisMax() {
        return mYMax;
    }

    public void addXTextLabel(double x, String text) {
        mXTextLabels.put(x, text);
    }

    public Map<Double, String> getXTextLabels() {
        return mXTextLabels;
    }

    /** How many numeric x labels to draw; 0 draws only the text labels. */
    public void setXLabels(int xLabels) {
        mXLabels = xLabels;
    }

    public int getXLabels() {
        return mXLabels;
    }

    public void setYLabels(int yLabels) {
        mYLabels = yLabels;
    }

    public int getYLabels() {
        return mYLabels;
    }

    public void setXLabelsColor(int color) {
        mXLabelsColor = color;
    }

    public int getXLabelsColor() {
        return mXLabelsColor;
    }

    public void setYLabelsColor(int scale, int color) {
        // The scale argument is ignored and one colour serves all y labels; achartengine keeps a
        // separate y label colour for each scale.
        mYLabelsColor = color;
    }

    public int getYLabelsColor() {
        return mYLabelsColor;
    }

    public void setShowGrid(boolean showGrid) {
        mShowGrid = showGrid;
    }

    public boolean isShowGrid() {
        return mShowGrid;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    public void setDisplayChartValues(boolean display) {
        mDisplayChartValues = display;
    }

    public boolean isDisplayChartValues() {
        return mDisplayChartValues;
    }

    public void setChartValuesTextSize(float size) {
        mChartValuesTextSize = size;
    }

    public float getChartValuesTextSize() {
        return mChartValuesTextSize;
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public float getPointSize() {
        return mPointSize;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /** The bar width in pixels, or -1 to fit the bars to the view. */
    public float getBarWidth() {
        return mBarWidth;
    }

    /** How far from a point (in pixels) a touch still selects it. */
    public void setSelectableBuffer(int buffer) {
        mSelectableBuffer = buffer;
    }

    public int getSelectableBuffer() {
        return mSelectableBuffer;
    }

    // Settings of the real library that the plain view does without: it keeps its own label
    // spacing and alignment, draws bars side by side and neither zooms nor pans.

    public void setLegendHeight(int height) {
    }

    public void setXLabelsPadding(float padding) {
    }

    public void setYLabelsPadding(float padding) {
    }

    public void setXLabelsAlign(Paint.Align align) {
    }

    public void setYLabelsAlign(Paint.Align align) {
    }

    public void setBarSpacing(double spacing) {
    }

    public void setOrientation(Orientation orientation) {
    }

    public void setPanLimits(double[] panLimits) {
    }

    public void setZoomLimits(double[] zoomLimits) {
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
    }
}
