/*
 * Holds line-chart data as a list of lines, each line being a list of titled numeric points with
 * its own point style, color and title. It also finds the y-axis bounds over every point value. A
 * null list counts as empty at both levels. getMaxValue and getMinValue copy each line's values,
 * sort them, keep each line's extreme, then pick the extreme across lines, returning 0 when no
 * points exist.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import net.jalnevio.manager.base.BaseChart;

import org.achartengine.chart.PointStyle;

/**
 * 描述：折线图
 */
public class LineChart extends BaseChart implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * A null list is reported as zero lines by getLinesNumber, so every caller below can skip its
	 * own null check.
	 */
	private ArrayList<LineChartItem> reportList;

	public ArrayList<LineChartItem> getReportList() {
		return reportList;
	}

	public void setReportList(ArrayList<LineChartItem> reportList) {
		this.reportList = reportList;
	}
	
	public int getLinesNumber(){
		return reportList == null ? 0 : reportList.size();
	}
	
	public int getxLength(){
		// Only the first line's point count is used, so a later line with more points does not
		// lengthen the x axis.
		return getLinesNumber() > 0 ? reportList.get(0).getPointsNumber() : 0;
	}

	
	/**
	 * 获取Y轴的最大值
	 * @return 最大值
	 */
	@Override
	public double getMaxValue() {
		if(getLinesNumber() > 0){
			// There is one slot per line, but only the first count slots get filled, because lines
			// with no points are skipped.
			double[] xMax = new double[getLinesNumber()];
			int count = 0;
			for (int i = 0; i < xMax.length; i++) {
				double[] xValues = new double[reportList.get(i).getPointsNumber()];
				if (xValues.length == 0) {
					continue;
				}
				for (int j = 0; j < xValues.length; j++) {
					xValues[j] = reportList.get(i).getLineValues().get(j).getPointValue();
				}
				Arrays.sort(xValues);
				// After the ascending sort the last element is the line's maximum; for example, 3,
				// 7, 5 sorts to 3, 5, 7 and gives 7.
				xMax[count++] = xValues[xValues.length-1];
			}
			if (count == 0) {
				return 0d;
			}
			// The sort covers only the filled slots, so an unused zero slot cannot become the
			// result when every maximum is negative.
			Arrays.sort(xMax, 0, count);
			return xMax[count-1];
		}
		return 0d;
	}
	
	/**
	 * 获取Y轴的最小值
	 * @return
	 */
	public double getMinValue() {
		if(getLinesNumber() > 0){
			double[] xMin = new double[getLinesNumber()];
			int count = 0;
			for (int i = 0; i < xMin.length; i++) {
				double[] xValues = new double[reportList.get(i).getPointsNumber()];
				if (xValues.length == 0) {
					continue;
				}
				for (int j = 0; j < xValues.length; j++) {
					xValues[j] = reportList.get(i).getLineValues().get(j).getPointValue();
				}
				Arrays.sort(xValues);
				// After the ascending sort the first element is this line's minimum.
				xMin[count++] = xValues[0];
			}
			if (count == 0) {
				return 0d;
			}
			// The sort is limited to count because of the leftover zero slots; with line minima 4
			// and 9 and one empty line, the result is 4, not 0.
			Arrays.sort(xMin, 0, count);
			return xMin[0];
		}
		return 0d;
	}
	
	
	
	/**
	 * 描述：线形
	 */
	public static class LineChartItem implements Serializable{

		/**
		 * 点的样式（此处使用五个，否则请自定义）
		 */
		public static PointStyle[] styles = new PointStyle[] { 
			PointStyle.CIRCLE, PointStyle.DIAMOND, PointStyle.SQUARE, PointStyle.TRIANGLE, PointStyle.DIAMOND 
		};
		
		/**
		 * A null list means zero points for getPointsNumber.
		 */
		private ArrayList<LineChartPoint> lineValues;
		private PointStyle pointStyle;
		private int lineColor;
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

		public int getPointsNumber(){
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

		/**
		 * 描述：点
		 */
		public static class LineChartPoint implements Serializable{

			private String pointTitle;
			/**
			 * This is the y value that getMaxValue and getMinValue read.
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
