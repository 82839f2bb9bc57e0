/* Stand-in for achartengine's ChartFactory: makes the GraphicalView of a line, bar or pie chart from the app's dataset and renderer. */
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        GraphicalView view = new GraphicalView(context);
        view.setChart(GraphicalView.LINE, dataset, null, renderer);
        return view;
    }

    /** The bars of all series at one x are drawn side by side. */
    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        GraphicalView view = new GraphicalView(context);
        view.setChart(GraphicalView.BAR, dataset, null, renderer);
        return view;
    }

    public static GraphicalView getPieChartView(Context context, CategorySeries dataset, DefaultRenderer renderer) {
        GraphicalView view = new GraphicalView(context);
        view.setChart(GraphicalView.PIE, null, dataset, renderer);
        return view;
    }
}
