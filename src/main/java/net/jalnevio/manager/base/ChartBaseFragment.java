/*
 * Builds a chart page that stacks a description line above a chart supplied by the subclass, plus
 * helpers that turn plain arrays into AChartEngine renderers and datasets for XY charts and pie
 * charts. onCreateView asks the subclass for the chart through the abstract getView, so the
 * subclass must be able to build it at that point. setDescribe writes into the text view made
 * there and does nothing until it exists. keepChart and keptChart pass one serializable chart
 * through the fragment arguments, which Android restores when it recreates the fragment through
 * its empty constructor.
 */
package net.jalnevio.manager.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 图表页：上方为点选的描述，下方为子类画出的图表
 */
public abstract class ChartBaseFragment extends Fragment {

	/**
	 * Created in onCreateView and null before it, which is why setDescribe checks it.
	 */
	private TextView tv_describe;

	/**
	 * 子类画出的图表
	 */
	public abstract GraphicalView getView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		tv_describe = new TextView(getActivity());
		layout.addView(tv_describe);
		// The description keeps the vertical LinearLayout's default wrap-content height, while the
		// chart is given MATCH_PARENT both ways, so the chart fills everything below the text.
		layout.addView(getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}

	/**
	 * 图表放进参数：系统重建时经空构造生成的页由此取回
	 */
	protected void keepChart(Serializable chart) {
		Bundle args = new Bundle();
		// Both methods use the key "chart". setArguments must run before the fragment is added,
		// since Android refuses new arguments once the fragment's state is saved.
		args.putSerializable("chart", chart);
		setArguments(args);
	}

	/**
	 * keepChart放进参数的图表
	 */
	protected Serializable keptChart() {
		// Precondition: keepChart was called on this fragment, or on the one it was recreated
		// from; otherwise getArguments returns null and this line throws.
		return getArguments().getSerializable("chart");
	}

	/**
	 * 显示点选的数据
	 */
	protected void setDescribe(String describe) {
		if (tv_describe != null) {
			tv_describe.setText(describe);
		}
	}

	/**
	 * 每条线一个渲染器，颜色和点的图形依次取
	 */
	protected XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
		// Text sizes and the point size apply to the whole chart; colors and point shapes are set
		// per series below.
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16);
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		renderer.setPointSize(5f);
		// colors decides how many series renderers are made, so styles needs at least as many
		// entries. For example, two colors and two styles give two renderers, and series 1 is
		// drawn in colors[1] with styles[1].
		for (int i = 0; i < colors.length; i++) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(colors[i]);
			r.setPointStyle(styles[i]);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	/**
	 * Copies the titles, fixed axis ranges and colors onto a renderer built by buildRenderer; the
	 * axes then show exactly xMin..xMax and yMin..yMax instead of fitting the data.
	 */
	protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle, String yTitle,
			double xMin, double xMax, double yMin, double yMax, int axesColor, int labelsColor) {
		renderer.setChartTitle(title);
		renderer.setXTitle(xTitle);
		renderer.setYTitle(yTitle);
		renderer.setXAxisMin(xMin);
		renderer.setXAxisMax(xMax);
		renderer.setYAxisMin(yMin);
		renderer.setYAxisMax(yMax);
		renderer.setAxesColor(axesColor);
		renderer.setLabelsColor(labelsColor);
	}

	/**
	 * 每条线一个序列：第i条线的点为 (xValues[i][k], yValues[i][k])
	 */
	protected XYMultipleSeriesDataset buildDataset(String[] titles, List<double[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// titles.length sets the number of series, so xValues and yValues each need at least that
		// many arrays. Each yValues[i] must be at least as long as xValues[i]; any extra y values
		// are ignored.
		for (int i = 0; i < titles.length; i++) {
			XYSeries series = new XYSeries(titles[i]);
			double[] xV = xValues.get(i);
			double[] yV = yValues.get(i);
			for (int k = 0; k < xV.length; k++) {
				series.add(xV[k], yV[k]);
			}
			dataset.addSeries(series);
		}
		return dataset;
	}

	/**
	 * 饼图：每块一个渲染器，颜色依次取
	 */
	protected DefaultRenderer buildCategoryRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	/**
	 * 饼图的数据：每块的标题和值
	 */
	protected CategorySeries buildCategoryDataset(String[] titles, double[] values) {
		// The series itself gets an empty title. Only the titles of the slices are shown, and
		// titles needs at least values.length entries.
		CategorySeries series = new CategorySeries("");
		for (int i = 0; i < values.length; i++) {
			series.add(titles[i], values[i]);
		}
		return series;
	}
}
