/* Stand-in for achartengine's GraphicalView: holds the app's dataset and renderer and draws them plainly (lines, bars or pie slices scaled to the view); tells which point or slice was touched last. */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {

    static final int LINE = 0;
    static final int BAR = 1;
    static final int PIE = 2;

    private int mKind;
    private XYMultipleSeriesDataset mDataset;
    private CategorySeries mCategories;
    private DefaultRenderer mRenderer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mPlot = new RectF();
    private double mXMin, mXMax, mYMin, mYMax;
    private float mTouchX = -1, mTouchY = -1;

    public GraphicalView(Context context) {
        super(context);
    }

    public GraphicalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setChart(int kind, XYMultipleSeriesDataset dataset, CategorySeries categories, DefaultRenderer renderer) {
        mKind = kind;
        mDataset = dataset;
        mCategories = categories;
        mRenderer = renderer;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down position is kept, while the library's view also pans and zooms on touch
        // when the renderer allows it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** The series and point (the slice of a pie) under the last touch, or null. */
    public SeriesSelection getCurrentSeriesAndPoint() {
        if (mRenderer == null || mTouchX < 0) {
            return null;
        }
        if (mKind == PIE) {
            return pieSelection();
        }
        layoutPlot();
        XYMultipleSeriesRenderer r = (XYMultipleSeriesRenderer) mRenderer;
        SeriesSelection best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                float px = toScreenX(series.getX(i));
                float py = toScreenY(series.getY(i));
                boolean hit;
                double distance;
                if (mKind == BAR) {
                    RectF bar = barRect(s, px, py);
                    hit = bar.left <= mTouchX && mTouchX <= bar.right;
                    distance = Math.abs(mTouchX - bar.centerX());
                } else {
                    distance = Math.hypot(mTouchX - px, mTouchY - py);
                    hit = distance <= r.getSelectableBuffer();
                }
                if (hit && distance < bestDistance) {
                    bestDistance = distance;
                    best = new SeriesSelection(s, i, series.getX(i), series.getY(i));
                }
            }
        }
        return best;
    }

    private SeriesSelection pieSelection() {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (Math.hypot(mTouchX - cx, mTouchY - cy) > pieRadius()) {
            return null;
        }
        double angle = Math.toDegrees(Math.atan2(mTouchY - cy, mTouchX - cx));
        angle = (angle + 360 + 90) % 360;   // slices start at the top, clockwise
        double total = pieTotal();
        double start = 0;
        for (int i = 0; i < mCategories.getItemCount(); i++) {
            double sweep = total == 0 ? 0 : mCategories.getValue(i) * 360 / total;
            if (angle >= start && angle < start + sweep) {
                return new SeriesSelection(0, i, i, mCategories.getValue(i));
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRenderer == null) {
            return;
        }
        if (mRenderer.isApplyBackgroundColor()) {
            canvas.drawColor(mRenderer.getBackgroundColor());
        }
        // No legend is drawn in this stub, while the library draws one whenever the renderer shows
        // legends, which is its default.
        if (mKind == PIE) {
            drawPie(canvas);
        } else {
            drawXY(canvas);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mRenderer.getLabelsColor());
        mPaint.setTextSize(mRenderer.getChartTitleTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mRenderer.getChartTitle(), getWidth() / 2f, mRenderer.getChartTitleTextSize(), mPaint);
    }

    private float pieRadius() {
        return Math.min(getWidth(), getHeight()) * 0.35f;
    }

    private double pieTotal() {
        double total = 0;
        for (int i = 0; i < mCategories.getItemCount(); i++) {
            total += mCategories.getValue(i);
        }
        return total;
    }

    private void drawPie(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = pieRadius();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        double total = pieTotal();
        // Slices start at the top here, while the library starts them at the renderer's start
        // angle, which defaults to the right-hand side.
        float start = -90;
        int colors = mRenderer.getSeriesRendererCount();
        for (int i = 0; i < mCategories.getItemCount() && total > 0; i++) {
            float sweep = (float) (mCategories.getValue(i) * 360 / total);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors == 0 ? 0xff888888 : mRenderer.getSeriesRendererAt(i % colors).getColor());
            canvas.drawArc(oval, start, sweep, true, mPaint);
            if (mRenderer.isShowLabels()) {
                double middle = Math.toRadians(start + sweep / 2);
                mPaint.setColor(mRenderer.getLabelsColor());
                mPaint.setTextSize(mRenderer.getLabelsTextSize());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mCategories.getCategory(i), cx + (float) Math.cos(middle) * radius * 1.2f,
                        cy + (float) Math.sin(middle) * radius * 1.2f, mPaint);
            }
            start += sweep;
        }
    }

    /** Works out the plot area and the axis ranges: the renderer's, widened to take in all points. */
    private void layoutPlot() {
        XYMultipleSeriesRenderer r = (XYMultipleSeriesRenderer) mRenderer;
        float unit = getResources().getDisplayMetrics().density;
        // Margins are fixed here, while the library takes them from the renderer's margins
        // setting.
        mPlot.set(48 * unit, r.getChartTitleTextSize() + 16 * unit, getWidth() - 12 * unit, getHeight() - 36 * unit);
        double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                xMin = Math.min(xMin, series.getX(i));
                xMax = Math.max(xMax, series.getX(i));
                yMin = Math.min(yMin, series.getY(i));
                yMax = Math.max(yMax, series.getY(i));
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
            yMin = 0;
            yMax = 1;
        }
        // Axis limits set on the renderer are only widened to fit the data, while the library
        // keeps them as set and clips whatever falls outside.
        mXMin = Double.isNaN(r.getXAxisMin()) ? xMin - 0.5 : Math.min(r.getXAxisMin(), xMin - 0.5);
        mXMax = Double.isNaN(r.getXAxisMax()) ? xMax + 0.5 : Math.max(r.getXAxisMax(), xMax + 0.5);
        mYMin = Double.isNaN(r.getYAxisMin()) ? Math.min(0, yMin) : Math.min(r.getYAxisMin(), yMin);
        mYMax = Double.isNaN(r.getYAxisMax()) ? yMax : Math.max(r.getYAxisMax(), yMax);
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
    }

    private float toScreenX(double x) {
        return (float) (mPlot.left + (x - mXMin) / (mXMax - mXMin) * mPlot.width());
    }

    private float toScreenY(double y) {
        return (float) (mPlot.bottom - (y - mYMin) / (mYMax - mYMin) * mPlot.height());
    }

    /** The bar of series s at screen x px with top py; the series' bars stand side by side. */
    private RectF barRect(int s, float px, float py) {
        XYMultipleSeriesRenderer r = (XYMultipleSeriesRenderer) mRenderer;
        int count = Math.max(1, mDataset.getSeriesCount());
        float slot = (float) (mPlot.width() / (mXMax - mXMin)) * 0.8f;
        float width = r.getBarWidth() > 0 ? Math.min(r.getBarWidth(), slot) : slot;
        float each = width / count;
        float left = px - width / 2 + s * each;
        return new RectF(left, Math.min(py, toScreenY(0)), left + each, Math.max(py, toScreenY(0)));
    }

    private void drawXY(Canvas canvas) {
        XYMultipleSeriesRenderer r = (XYMultipleSeriesRenderer) mRenderer;
        layoutPlot();
        // The margins colour fills the whole view, over any background drawn before it, while the
        // library paints it only outside the plot area.
        canvas.drawColor(r.getMarginsColor());
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setTextSize(r.getLabelsTextSize());
        // grid and y labels
        int yLabels = Math.max(1, r.getYLabels());
        for (int i = 0; i <= yLabels; i++) {
            // Labels come at equal, unrounded steps of the range, while the library picks rounded
            // label values.
            double value = mYMin + (mYMax - mYMin) * i / yLabels;
            float y = toScreenY(value);
            if (r.isShowGrid()) {
                mPaint.setColor(r.getGridColor());
                canvas.drawLine(mPlot.left, y, mPlot.right, y, mPaint);
            }
            mPaint.setColor(r.getYLabelsColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(value), mPlot.left - 4, y, mPaint);
        }
        // x labels: the text labels, else numbers
        mPaint.setColor(r.getXLabelsColor());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = mPlot.bottom + r.getLabelsTextSize() + 4;
        // Text labels replace the numbers here, while the library draws both unless the renderer's
        // x label count is zero.
        if (!r.getXTextLabels().isEmpty()) {
            for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
                canvas.drawText(label.getValue(), toScreenX(label.getKey()), labelY, mPaint);
            }
        } else if (r.getXLabels() > 0) {
            for (int i = 0; i <= r.getXLabels(); i++) {
                double value = mXMin + (mXMax - mXMin) * i / r.getXLabels();
                canvas.drawText(format(value), toScreenX(value), labelY, mPaint);
            }
        }
        // axes and their titles
        mPaint.setColor(r.getAxesColor());
        canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mPaint);
        canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, mPaint);
        mPaint.setColor(r.getLabelsColor());
        mPaint.setTextSize(r.getAxisTitleTextSize());
        canvas.drawText(r.getXTitle(), mPlot.centerX(), getHeight() - 4, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(r.getYTitle(), 4, mPlot.top - 4, mPaint);
        // series
        int colors = r.getSeriesRendererCount();
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            mPaint.setColor(colors == 0 ? 0xff888888 : r.getSeriesRendererAt(s % colors).getColor());
            float lastX = 0, lastY = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                float px = toScreenX(series.getX(i));
                float py = toScreenY(series.getY(i));
                if (mKind == BAR) {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(barRect(s, px, py), mPaint);
                } else {
                    XYSeriesRenderer line = colors > 0 && r.getSeriesRendererAt(s % colors) instanceof XYSeriesRenderer
                            ? (XYSeriesRenderer) r.getSeriesRendererAt(s % colors) : null;
                    mPaint.setStrokeWidth(line == null ? 1 : line.getLineWidth());
                    if (i > 0) {
                        canvas.drawLine(lastX, lastY, px, py, mPaint);
                    }
                    mPaint.setStyle(line != null && line.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                    // Each point gets a circle here, while the library marks points only for
                    // series given a point style other than the default.
                    canvas.drawCircle(px, py, r.getPointSize(), mPaint);
                    mPaint.setStrokeWidth(1);
                }
                if (r.isDisplayChartValues()) {
                    int color = mPaint.getColor();
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setTextSize(r.getChartValuesTextSize());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format(series.getY(i)), px, py - r.getPointSize() - 4, mPaint);
                    mPaint.setColor(color);
                }
                lastX = px;
                lastY = py;
            }
        }
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
