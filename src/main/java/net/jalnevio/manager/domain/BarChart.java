/*
 * Holds the data for a bar chart as a list of titled values. getMaxValue gives the largest bar
 * value as the Y-axis upper bound, and returns 0 when there are no bars.
 */
package net.jalnevio.manager.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import net.jalnevio.manager.base.BaseChart;

/**
 * 描述：柱形图
 */
public class BarChart extends BaseChart implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<BarChartItem> reportList;

	public int getBarsNumber(){
		// A null list counts as zero bars.
		return reportList == null ? 0 : reportList.size();
	}

	public ArrayList<BarChartItem> getReportList() {
		return reportList;
	}

	public void setReportList(ArrayList<BarChartItem> reportList) {
		this.reportList = reportList;
	}

	/**
	 * 获取最大值，作为Y轴的上限
	 */
	@Override
	public double getMaxValue() {
		if(getBarsNumber()!= 0){
			double[] bars = new double[getBarsNumber()];
			for (int i = 0; i < bars.length; i++) {
				bars[i] = reportList.get(i).getBarValue();
			}
			// Sorts a copy ascending and takes the last element. For example 3.5, 9, 1 sorts to 1,
			// 3.5, 9, giving 9. When every value is negative, the result is below zero.
			Arrays.sort(bars);
			return bars[bars.length-1];
		}
		return 0d;
	}
	
	/**
	 * 描述：单个柱型体
	 */
	public static class BarChartItem implements Serializable{

		private String barTitle;
		private double barValue;

		public String getBarTitle() {
			return barTitle;
		}

		public void setBarTitle(String barTitle) {
			this.barTitle = barTitle;
		}
		
		public double getBarValue() {
			return barValue;
		}

		public void setBarValue(double barValue) {
			this.barValue = barValue;
		}
	}
}
