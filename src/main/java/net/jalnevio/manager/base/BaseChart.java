/*
 * Abstract serializable base for chart data that keeps a title and x and y axis descriptions,
 * while each subclass supplies getMaxValue; shared color palettes live here as static arrays.
 */
package net.jalnevio.manager.base;

import android.graphics.Color;

import java.io.Serializable;

public abstract class BaseChart implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Parsed once at class load; the bar palette has six entries and the line palettes three and
	 * two, so callers indexing by series must stay within or wrap those lengths.
	 */
	public static int[] COLORS = { Color.parseColor("#76f1b2"), Color.parseColor("#838ce9"), Color.parseColor("#cb7df7"),
			Color.parseColor("#f5de83"), Color.parseColor("#83c8f6"), Color.parseColor("#f78383")// 柱子颜色类别1
	};
	
	public static int[] LINECOLORS1 = { Color.parseColor("#12a8f5"),Color.parseColor("#dcdb65"),Color.parseColor("#cb7df7")};//折线颜色类别1
	
	public static int[] LINECOLORS2 = { Color.parseColor("#80b581"),Color.parseColor("#d76464")};//折线颜色类别2

	public abstract double getMaxValue();

	private String chartTitle;
	private String xDescription;
	private String yDescription;

	public String getChartTitle() {
		return chartTitle;
	}

	public void setChartTitle(String chartTitle) {
		this.chartTitle = chartTitle;
	}

	public String getxDescription() {
		return xDescription;
	}

	public void setxDescription(String xDescription) {
		this.xDescription = xDescription;
	}

	public String getyDescription() {
		return yDescription;
	}

	public void setyDescription(String yDescription) {
		this.yDescription = yDescription;
	}

}
