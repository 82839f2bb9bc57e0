/*
 * Holds the slices of a pie chart as a list of items, each with a title, value, color and checked
 * flag. From that list it derives the slice count, a color array and the largest value.
 */
package net.jalnevio.manager.domain;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import net.jalnevio.manager.base.BaseChart;

/**
 * 饼图
 */
@SuppressLint("NewApi")
public class PieChart extends BaseChart implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<PieChartItem> reportList;

	/**
	 * A null list counts as 0 slices, which lets getColors and getMaxValue avoid touching the list
	 * when it is null.
	 */
	public int getFlapNum() {
		return this.reportList == null ? 0 : this.reportList.size();
	}

	public ArrayList<PieChartItem> getReportList() {
		return reportList;
	}

	public void setReportList(ArrayList<PieChartItem> reportList) {
		this.reportList = reportList;
	}

	/**
	 * Trims or pads the inherited COLORS to the slice count: with 3 slices you get its first 3
	 * entries, and slots beyond its length come back as 0.
	 */
	public int[] getColors() {
		return Arrays.copyOf(COLORS, getFlapNum());
	}

	/**
	 * Copies every value, sorts ascending and returns the last one: for values 4, 9.5 and 2 the
	 * result is 9.5. With no slices it returns 0.
	 */
	@Override
	public double getMaxValue() {
		if (getFlapNum() <= 0)
			return 0;
		double[] xMax = new double[getFlapNum()];
		for (int i = 0; reportList != null && i < xMax.length; i++)
			xMax[i] = reportList.get(i).getValue();
		Arrays.sort(xMax);
		return xMax[xMax.length - 1];
	}

	public static class PieChartItem implements Serializable {
		private static final long serialVersionUID = 1L;
		private String title;
		private double value;
		private int color;
		private boolean isChecked;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public double getValue() {
			return value;
		}

		public void setValue(double value) {
			this.value = value;
		}

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

	}
}
