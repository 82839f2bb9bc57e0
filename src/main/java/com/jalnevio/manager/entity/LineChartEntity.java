/*
 * Holds data for a multi-line chart: a list of LineChartItem lines, each with its points, point
 * style, color and title. getMaxValue and getMinValue scan every line over the point count of the
 * first line to find the overall extremes, and getxLength also takes its length from the first
 * line, so all lines are expected to share one x-axis length.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.achartengine.chart.PointStyle;

public class LineChartEntity extends BaseChart implements Serializable {

	private static final long serialVersionUID = 1L;
	/***
	 * 每一条线的数据集合
	 */
	private ArrayList<LineChartItem> reportList;

	public ArrayList<LineChartItem> getReportList() {
		return reportList;
	}

	public void setReportList(ArrayList<LineChartItem> reportList) {
		this.reportList = reportList;
	}

	/**
	 * A null list counts as zero lines, which makes both value scans return 0.
	 */
	public int getLinesNumber() {
		return reportList == null ? 0 : reportList.size();
	}

	public int getxLength() {
		return getLinesNumber() > 0 ? reportList.get(0).getPointsNumber() : 0;
	}

	@Override
	public double getMaxValue() {
		if (getLinesNumber() <= 0)
			return 0;

		// 每条统计线的最大值
		double[] xMax = new double[getLinesNumber()];
		// 线上的每个点
		double[] xValues = new double[reportList.get(0).getPointsNumber()];

		for (int i = 0; i < xMax.length; i++) {

			// i处为当前线，j为当前线上的每个点
			for (int j = 0; j < xValues.length; j++) {
				xValues[j] = reportList.get(i).getLineValues().get(j).getPointValue();
			}
			// 从小到大排序
			Arrays.sort(xValues);
			// 最后一个最大
			xMax[i] = xValues[xValues.length - 1];
		}
		// 从小到大排序
		Arrays.sort(xMax);
		return xMax[xMax.length - 1];
	}

	public double getMinValue() {
		if (getLinesNumber() <= 0)
			return 0;

		double[] xMin = new double[getLinesNumber()];
		double[] xValues = new double[reportList.get(0).getPointsNumber()];

		for (int i = 0; i < xMin.length; i++) {

			// i处为当前线，j为当前线上的每个点
			for (int j = 0; j < xValues.length; j++) {
				xValues[j] = reportList.get(i).getLineValues().get(j).getPointValue();
			}
			// 从小到大排序
			Arrays.sort(xValues);
			// 第一个为最小值
			xMin[i] = xValues[0];
		}
		// 从小到大排序
		Arrays.sort(xMin);
		return xMin[0];
	}

	/***
	 * 线条实体对象
	 */
	public static class LineChartItem implements Serializable {

		/***
		 * 每条线上的点样式
		 */
		public static PointStyle[] styles = { PointStyle.CIRCLE, PointStyle.DIAMOND, PointStyle.SQUARE,
				PointStyle.TRIANGLE, PointStyle.DIAMOND };
		/***
		 * 这条线上表名点的信息
		 */
		private ArrayList<LineChartPoint> lineValues;
		/***
		 * 这条线上各个点的样式
		 */
		private PointStyle pointStyle;
		/***
		 * 这条线的颜色
		 */
		private int lineColor;
		/***
		 * 这条线对应的名称
		 */
		private String lineTitle;

		@Override
		public String toString() {
			return "LineChartItem [lineValues=" + lineValues + ", pointStyle=" + pointStyle + ", lineColor="
					+ lineColor + ", lineTitle=" + lineTitle + "]";
		}

		public PointStyle getPointStyle() {
			return pointStyle;
		}

		public void setPointStyle(PointStyle pointStyle) {
			this.pointStyle = pointStyle;
		}

		/**
		 * Null points count as zero, which sizes the scan buffers and getxLength.
		 */
		public int getPointsNumber() {
			return lineValues == null ? 0 : lineValues.size();
		}

		public ArrayList<LineChartPoint> getLineValues() {
			return lineValues;
		}

		public void setLineValues(ArrayList<LineChartPoint> lineValues) {
			this.lineValues = lineValues;
		}

		public String getLineTitle() {
			return lineTitle;
		}

		public void setLineTitle(String lineTitle) {
			this.lineTitle = lineTitle;
		}

		public int getLineColor() {
			return lineColor;
		}

		public void setLineColor(int lineColor) {
			this.lineColor = lineColor;
		}

		/***
		 * 点实体
		 */
		public static class LineChartPoint implements Serializable {

			private String pointTitle;
			/**
			 * The only point value that the max and min scans read.
			 */
			private double pointValue;

			@Override
			public String toString() {
				return "LineChartPoint [pointTitle=" + pointTitle + ", pointValue=" + pointValue + "]";
			}

			public String getPointTitle() {
				return pointTitle;
			}

			public void setPointTitle(String pointTitle) {
				this.pointTitle = pointTitle;
			}

			public double getPointValue() {
				return pointValue;
			}

			public void setPointValue(double pointValue) {
				this.pointValue = pointValue;
			}

		}
	}

}
