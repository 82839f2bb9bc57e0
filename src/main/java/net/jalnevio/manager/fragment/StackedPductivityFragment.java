/*
 * Draws one horizontal stacked bar chart from a BarChart, with one bar per report item, and shows
 * a text description of the bar the user taps. onCreateView first computes the padded Y maximum,
 * and the renderer settings use it for the axis and pan limits, so initCompont must run before
 * getView. getView joins a single-series dataset with the renderer, and onClick maps the tapped X
 * position back to a report item.
 */
package net.jalnevio.manager.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.jalnevio.manager.base.ChartBaseFragment;
import net.jalnevio.manager.domain.BarChart;
import net.jalnevio.manager.domain.BarChart.BarChartItem;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;

/**
 * 堆叠型柱状图
 */

@SuppressLint({ "ValidFragment", "NewApi" })
public class StackedPductivityFragment extends ChartBaseFragment implements
		OnClickListener {
	// Set by the argument constructor, or restored in onCreate from keptChart when the system
	// rebuilds the fragment.
	private BarChart barChart;
	// Padded Y maximum, which stays 0 until initCompont runs.
	private double maxValue = 0d;
	private SeriesSelection currentSeriesAndPoint;

	public StackedPductivityFragment() {
	}

	public StackedPductivityFragment(BarChart barChart) {
		super();
		this.barChart = barChart;
		keepChart(barChart);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (barChart == null) {// 系统重建时经空构造生成，从参数取回图表
			barChart = (BarChart) keptChart();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		/** 初始化控件 */
		initCompont();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private void initCompont() {
		/** 加上的20%值, 是Y显示是8等份, 这样不会出现十几个标记这种情况 */
		maxValue = barChart.getMaxValue();
		// Adds a fifth of the largest value: a largest bar of 100 gives 120, which the 8 Y
		// divisions split into steps of 15.
		maxValue += maxValue / 5f;
	}

	// Returns a renderer with one series renderer, to match the single series that getBarDataset
	// builds.
	public XYMultipleSeriesRenderer getBarRenderer(
			ArrayList<BarChartItem> EmployeeLists) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		SimpleSeriesRenderer r = new SimpleSeriesRenderer();
		r.setColor(Color.rgb(1, 128, 205));
		renderer.addSeriesRenderer(r);

		/** 设置一些属性, 颜色啊什么的 */
		setChartSettings(renderer, EmployeeLists);
		return renderer;
	}

	private void setChartSettings(XYMultipleSeriesRenderer renderer,
			ArrayList<BarChartItem> EmployeeLists) {
		renderer.setClickEnabled(true);
		/** 标题 */
		renderer.setChartTitle(barChart.getChartTitle());

		renderer.setAxesColor(Color.BLACK);// 轴颜色
		renderer.setXLabelsColor(Color.BLACK);// 设置X轴标签颜色
		renderer.setYLabelsColor(0, Color.BLACK);// 设置Y轴标签颜色
		renderer.setMarginsColor(Color.parseColor("#efeff4"));// 设置边距颜色
		renderer.setLabelsColor(Color.BLACK);// 设置标签颜色

		renderer.setXTitle(barChart.getxDescription());
		renderer.setYTitle(barChart.getyDescription());
		renderer.setXAxisMin(0);// 设置X轴的最小值
		// With bars at X 1, 2, 3 and so on, the window from 0 to 6.5 shows about six bars. Further
		// bars are reached by panning, which the pan limits below allow up to X equal to the bar
		// count plus 11 and up to Y maxValue.
		renderer.setXAxisMax(6.5);// 设置X轴的最大值
		renderer.setYAxisMin(0);// 设置y轴的最小值
		renderer.setAxisTitleTextSize(20);// 轴描述文字的大小
		renderer.setChartTitleTextSize(25);// 设置标题文字的大小

		renderer.setYAxisMax(maxValue);// 设置y轴的最大值

		renderer.setDisplayChartValues(true);// 设置数字是否显示
		renderer.setChartValuesTextSize(20);// 设置数字文字大小

		renderer.setLegendTextSize(20);// 设置图例文字大小
		renderer.setLegendHeight(50);// 设置图例的高度
		renderer.setXLabelsPadding(10);// 设置X内标签与轴的间距
		renderer.setYLabelsPadding(10);// 设置Y内标签与轴的间距
		renderer.setLabelsTextSize(20);// 设置标签文字大小
		renderer.setShowGrid(true);
		/** 网格线的颜色 */
		renderer.setGridColor(Color.BLACK);
		renderer.setXLabels(0);// 不显示X轴数字刻度, 使用下面添加的文字标签
		renderer.setYLabels(8);// 设置y轴分隔个数

		/** 设置柱之间的间隔大小 */
		renderer.setBarSpacing(0);
		/** 图表位于可滚动的容器中 */
		renderer.setInScroll(true);
		/** 设置图表的方向为水平 */
		renderer.setOrientation(Orientation.HORIZONTAL);

		/** 图表的放大缩小按钮显示 */
		renderer.setZoomButtonsVisible(true);// 缩放
		/** 禁止缩放 */
		renderer.setZoomEnabled(false);

		renderer.setBarWidth(60);// 设置柱的宽度
		/** 设置可使用手势操作的范围 不能滑动到最大值和最小值的范围外边 */

		renderer.setPanLimits(new double[] { 0, barChart.getBarsNumber() + 1
				+ 10, 0, maxValue });
		/** 缩放范围 */
		renderer.setZoomLimits(new double[] { 0, 0, 0, 0 });
		/** 允许平移 */
		renderer.setPanEnabled(true, true);
		renderer.setLabelsTextSize(20f);
		renderer.setClickEnabled(true);// 可点击

		/** 设置X轴的标记 */
		int i = 1;
		// Labels go at X 1 to n in list order, the same positions the series gives its values, so
		// the label at X k belongs to list item k-1.
		for (BarChartItem item : EmployeeLists) {
			renderer.addXTextLabel(i++, item.getBarTitle());
		}
	}

	private XYMultipleSeriesDataset getBarDataset(
			ArrayList<BarChartItem> EmployeeLists) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		// One CategorySeries holds all the values, so Type.STACKED draws a single segment per bar.
		// The title gets a currency unit suffix.
		CategorySeries series = new CategorySeries(barChart.getChartTitle()
				+ " (单位：" + "元" + ")");
		for (BarChartItem item : EmployeeLists) {
			series.add(item.getBarValue());
		}

		dataset.addSeries(series.toXYSeries());
		return dataset;
	}

	@Override
	public void onClick(View v) {
		GraphicalView pieChart = (GraphicalView) v;
		/** 获得单击点状态信息 */
		currentSeriesAndPoint = pieChart.getCurrentSeriesAndPoint();
		/** 根据点击点 x的坐标 判断描述, 减1是获取下标 */
		if (currentSeriesAndPoint != null) {
			// X values start at 1, so subtracting 1 gives the list index: tapping the bar at X 3
			// reads item 2. The description is the title followed directly by the value.
			int index = (int) (currentSeriesAndPoint.getXValue() - 1);
			setDescribe(barChart.getReportList().get(index).getBarTitle()
					+ barChart.getReportList().get(index).getBarValue());

		}

	}

	// Builds a new chart view on every call and registers this fragment for clicks. barChart must
	// already be set and maxValue already padded.
	@Override
	public GraphicalView getView() {

		GraphicalView view = ChartFactory.getBarChartView(getActivity(),
				getBarDataset(barChart.getReportList()),
				getBarRenderer(barChart.getReportList()), Type.STACKED);

		view.setOnClickListener(this);// 设置图形单击监听
		return view;
	}
}
