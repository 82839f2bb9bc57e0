/*
 * Holds bar chart data as a list of items, each a code, a title and a numeric value, and
 * implements BaseChart's abstract getMaxValue by scanning those values.
 */
package com.jalnevio.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class BarChartEntity extends BaseChart implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<BarChartItem> reportList;
	public static class BarChartItem implements Serializable {
		private String barTitleCode;
		private String barTitle;
		private double barValue;

		public String getBarTitleCode() {
			return barTitleCode;
		}

		public void setBarTitleCode(String barTitleCode) {
			this.barTitleCode = barTitleCode;
		}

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

		@Override
		public String toString() {
			return "BarChartItem [barTitle=" + barTitle + ", barValue="
					+ barValue + "]";
		}

	}
	public int getBarsNumber() {
		// A null list counts as zero bars, so callers need not test it first.
		return reportList == null ? 0 : reportList.size();
	}

	public ArrayList<BarChartItem> getReportList() {
		return reportList;
	}

	public void setReportList(ArrayList<BarChartItem> reportList) {
		this.reportList = reportList;
	}

	@Override
	public String toString() {
		return "BarChartEntity [reportList=" + reportList + "]";
	}

	/**
	 * Copies each value into an array, sorts it ascending and takes the last element: 3.5, -1, 7
	 * gives 7, and -2, -5 gives -2. With no bars the result is 0.0, and a NaN value sorts last, so
	 * it is returned.
	 */
	@Override
	public double getMaxValue() {
		double max=0.0;
		if (getBarsNumber()==0)
		max=0.0;
		else {
			double m[]=new double[getBarsNumber()];
			for (int i = 0; i <m.length; i++) {
				m[i]=reportList.get(i).getBarValue();
			}
			Arrays.sort(m);
			max=m[m.length-1];

		}

		return max;
	}


}
