/*
 * Draws a multi-line chart from a LineChart model using AChartEngine. initData flattens the model
 * into per-line titles, point styles, colors, x positions and y values, plus point titles taken
 * from the first line. getView turns these into a renderer and dataset and returns a clickable
 * chart view, and a tap on a point reports that line's title and value through setDescribe.
 * initData must run before getView, either from the model constructor or from onCreate after the
 * fragment is recreated.
 */
package net.jalnevio.manager.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.base.ChartBaseFragment;
import net.jalnevio.manager.domain.LineChart;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 统计图表展示 ——折线图<br>
 */
@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GraphChartPagerFragment extends ChartBaseFragment implements View.OnClickListener {
	private XYMultipleSeriesRenderer renderer ; 
	/**
	 * One array per line, in the same order as lineTitles, styles and colors, so a series index
	 * maps back to its line.
	 */
	private List<double[]> values;
	private List<double[]> x;
	private LineChart lineChart ;
	private int xLength;
	public GraphChartPagerFragment(){
		
	}
	public GraphChartPagerFragment(LineChart lineChart) {
		super();
		this.lineChart = lineChart;
		initData(this.lineChart);
		// The model is handed to the base class as well, so onCreate can get it back after the
		// no-argument constructor is used.
		keepChart(lineChart);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (lineChart == null) {// 系统重建时经空构造生成，从参数取回图表
			lineChart = (LineChart) keptChart();
			initData(lineChart);
		}
	}
	/**
	 * Each line must hold at least xLength points, and the line count must not exceed the static
	 * style and color arrays, because both are read by index.
	 */
	private void initData(LineChart lineChart){
			chartTitle = lineChart.getChartTitle();
			int lineNumber = lineChart.getLinesNumber(); // 线的条数
			lineTitles = new String[lineNumber]; // 每个线的标题
			styles = new PointStyle[lineNumber];
			colors = new int[lineNumber]; // 线的颜色
			// 保存y轴值
			values = new ArrayList<double[]>();
			// 保存x轴值
			x = new ArrayList<double[]>();
			xLength = lineChart.getxLength(); //X轴的点数，即最多有X轴 总个数
			for (int i = 0; i < lineNumber; i++){
				LineChart.LineChartItem lineChartItem = lineChart.getReportList().get(i);
				lineTitles[i] = lineChartItem.getLineTitle(); // 设置某条线的标题
				
				// Style and color are picked by line position and written back into the model item
				// before being copied into the arrays.
				lineChartItem.setPointStyle(LineChart.LineChartItem.styles[i]); // 设置线的点类型
				lineChartItem.setLineColor(LineChart.LINECOLORS1[i]); // 设置线的颜色
				styles[i] = lineChartItem.getPointStyle();
				colors[i] = lineChartItem.getLineColor();
				double[] xValue = new double[xLength]; //X轴点的Y值
				double[] xDefaultTitle = new double[xLength]; // X轴的总个数 标题
				
				for (int j = 0; j < xLength; j++){
			
					LineChart.LineChartItem.LineChartPoint chartPoint = lineChartItem.getLineValues().get(j);
					// Only the first line supplies point titles, and date is sized by that line's
					// own point count rather than by xLength.
					if (i == 0){
						if(j == 0)
							date = new String[lineChartItem.getPointsNumber()];
						date[j] = chartPoint.getPointTitle();
					}
					// X positions start at 1, so for xLength 3 every line is plotted at 1, 2 and
					// 3, which matches the text labels added in getView.
					xDefaultTitle[j] = (double) (j + 1);
					xValue[j] = chartPoint.getPointValue();
				}
				x.add(xDefaultTitle);
				values.add(xValue);
			}
			xDescription = lineChart.getxDescription();
			yDescription = lineChart.getyDescription();
			xMax = lineChart.getMaxValue();
			
		
	}
	private int[] colors; // 线的颜色
	private PointStyle[] styles; // 点的图形
	private String[] lineTitles ;	// 每个线的标题
	private String[] date ; // 日期

	private String chartTitle; // 图表的标题

	private String xDescription;	// 图表的X轴的描述
	private String yDescription; // 图标的Y周描述

	private double xMax ; // 图表数据的最大值
	
	@SuppressLint("NewApi")
	public GraphicalView getView(){

		renderer = buildRenderer(colors, styles);
		renderer.setDisplayChartValues(true);//设置值的可见
		renderer.setChartValuesTextSize(20);// 设置文字的大小
		// The second call overrides the first, so values are drawn at size 25.
		renderer.setChartValuesTextSize(25);// 设置文字的大小
		renderer.setPointSize((float) 5.0);
		int length = renderer.getSeriesRendererCount();
		for (int i = 0; i < length; i++) {
			XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) renderer.getSeriesRendererAt(i);
			
			seriesRenderer.setLineWidth((float) 3.0); // 设置线的宽度
			seriesRenderer.setFillPoints(true);	// 点的样式类型 是否实心
		}

		// The axis ranges passed here are replaced below by setXAxisMin, setYAxisMin and
		// setYAxisMax.
		setChartSettings(renderer, chartTitle, xDescription, yDescription,
				0.5, 12.5, -10, 40, 
				Color.BLACK, Color.BLACK);
	


		// Numeric x labels are turned off so that only the date text labels appear.
		renderer.setXLabels(0); // X轴分段个数
		
		renderer.setXLabelsColor(Color.BLACK);
		
		renderer.setShowGrid(true);	
		renderer.setGridColor(Color.BLACK);		// y轴的网格线样式
		renderer.setYLabels(10);	// Y轴刻度个数
		renderer.setYLabelsColor(0, Color.BLACK);//刻度值的颜色
		 renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setMargins(new int[]{-20, 70, 5, 30});//设置图表的边距
		renderer.setXLabelsPadding(20);
		
		renderer.setClickEnabled(true);//图表是否能被点击
		renderer.setInScroll(true);
		renderer.setMarginsColor(Color.parseColor("#efeff4"));	// 设置边距区域的背景颜色
		renderer.setXLabelsAlign(Paint.Align.CENTER); // 设置X轴上的刻度文字的对齐方式
		renderer.setZoomButtonsVisible(true);		// 图标缩放按钮是否显示
		
		// 设置整个图表可以拖动的范围
		// 及X坐标默认能够显示的最大最小值
		
			double yMax = lineChart.getMaxValue();
			// Adds 20% headroom above the largest value, for example 50 becomes 60.
			yMax += yMax / 5;
			
			
			renderer.setXAxisMin(0);
			renderer.setYAxisMin(0);
			renderer.setYAxisMax(yMax);
			

			double yMin = lineChart.getMinValue();

			renderer.setPanLimits(new double[]{0, xLength + 1, 0, yMax});
			// The upper zoom limit adds 10% to the maximum, so 50 gives 55, and the lower limit is
			// the model's minimum value.
			renderer.setZoomLimits(new double[]{0, xLength + 1, yMin, xMax + xMax / 10});
			
			
			XYMultipleSeriesDataset dataset = buildDataset(lineTitles, x, values);
			
			// Each label goes at i+1, the same x position that initData gave to point j.
			for(int i=0;i<date.length;i++){
				renderer.addXTextLabel(i+1,date[i]);
				Log.i("mydata", "i + 1 = "+(i+1) +date[i]);
			}
			// Widens the touch area used by getCurrentSeriesAndPoint when the chart is clicked.
			renderer.setSelectableBuffer(15); // 设置能选择的点的范围
			GraphicalView lineChart = ChartFactory.getLineChartView(getActivity(), dataset, renderer);
			lineChart.setOnClickListener(this); // 设置点击事件
			 return lineChart;
	}

	
	
	@Override
	public void onClick(View v) {
		GraphicalView lineChart = (GraphicalView)v;
		SeriesSelection seriesSelection = lineChart.getCurrentSeriesAndPoint();
		// The selection is null when the tap is not near a plotted point, and then nothing is
		// shown.
		if(seriesSelection != null){	
			// 表示选中了点
			setDescribe(lineTitles[seriesSelection.getSeriesIndex()]+ ":" 
					+ seriesSelection.getValue());
		}
	
		
	}


}
