/*
 * Shows one pie chart with a grid of labels below it, and tapping a slice highlights the matching
 * label. The constructor splits the chart's items into parallel title, value and color arrays and
 * writes each color back into its item. onCreate redoes that setup when the system recreates the
 * fragment through the empty constructor. onCreateView places the chart from getView above the
 * label grid. onClick changes the checked flags on the items, which the adapter reads when it
 * redraws rows.
 */
package net.jalnevio.manager.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.jalnevio.manager.base.BaseChart;
import net.jalnevio.manager.base.ChartBaseFragment;
import net.jalnevio.manager.base.RYBaseAdapter;
import net.jalnevio.manager.domain.PieChart;
import net.jalnevio.manager.domain.PieChart.PieChartItem;
import net.jalnevio.managerClient.R;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;

/**
 * 饼图及其标签列表
 */
@SuppressLint("ValidFragment")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PieChartPagerFragment extends ChartBaseFragment implements
		OnClickListener {

	private String title;
	private GridView gv_lables;
	private LinearLayout ll_chart_layout;
	private String[] titles;
	private double[] values;
	private int[] colors;
	private PieChart pieChart;
	private PieLableAdapter adapter;
	/**
	 * Position of the item last marked checked. It starts at 0, so the first click clears item 0's
	 * flag before it sets the clicked one.
	 */
	private int lastIndex;

	public PieChartPagerFragment() {
		super();
	}

	/**
	 * Fills the arrays only for i below the color count, so the report list must hold at least as
	 * many items as there are colors. Each item keeps its color for the label rows, and the title
	 * also goes into the arguments so onCreate can read it back.
	 */
	public PieChartPagerFragment(String title, PieChart pieChart) {
		this.title = title;
		titles = new String[pieChart.getReportList().size()];
		values = new double[pieChart.getReportList().size()];
		this.pieChart = pieChart;
		colors = pieChart.getColors();
		for (int i = 0; i < colors.length; i++) {
			PieChartItem chartItem = pieChart.getReportList().get(i);
			chartItem.setColor(colors[i]);
			titles[i] = pieChart.getReportList().get(i).getTitle();
			values[i] = pieChart.getReportList().get(i).getValue();
		}
		keepChart(pieChart);
		getArguments().putString("title", title);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (pieChart == null) {// 系统重建时经空构造生成，按参数里的饼图重新算出各项
			// Runs the full constructor on a throwaway instance to redo the array setup, then
			// copies its fields here. lastIndex and adapter are not touched.
			PieChartPagerFragment made = new PieChartPagerFragment(getArguments().getString("title"),
					(PieChart) keptChart());
			title = made.title;
			titles = made.titles;
			values = made.values;
			pieChart = made.pieChart;
			colors = made.colors;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pie_chart_layout, null);
		ll_chart_layout = (LinearLayout) view.findViewById(R.id.ll_chart_layout);
		// getView here is this class's chart builder, not the fragment's root view, so each call
		// builds a new chart.
		ll_chart_layout.addView(getView(),
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		gv_lables = (GridView) view.findViewById(R.id.gv_lables);
		adapter = new PieLableAdapter();
		gv_lables.setAdapter(adapter);
		return view;
	}

	/**
	 * Drops items whose value is exactly zero before building the chart, and keeps list_index of
	 * the original positions so the colors still line up. For example, values {3, 0, 5} give the
	 * titles of items 0 and 2, values {3, 5}, and colors COLORS[0] and COLORS[2]. If the filtering
	 * throws, the unfiltered arrays and the constructor colors are used instead.
	 */
	@Override
	public org.achartengine.GraphicalView getView() {
		String[] temp_titles = null;
		double[] temp_values = null;
		int[] colors_reprot = null;
		List<Integer> list_index = new ArrayList<Integer>();
		try {
			List<String> titles_result = new ArrayList<String>();
			List<Double> values_result = new ArrayList<Double>();
			for (int i = 0; i < values.length; i++) {
				if (values[i] != 0) {
					titles_result.add(titles[i]);
					values_result.add(values[i]);
					list_index.add(i);
				} else {
					Log.i("mydata", "title :" + titles[i] + "被去除");
				}
			}

			temp_titles = titles_result.toArray(new String[titles_result.size()]);
			temp_values = new double[values_result.size()];
			for (int i = 0; i < values_result.size(); i++) {
				temp_values[i] = values_result.get(i);
			}
			colors_reprot = new int[list_index.size()];
			for (int i = 0; i < list_index.size(); i++) {
				// Colors come from BaseChart.COLORS by original index, not from the colors field.
				colors_reprot[i] = BaseChart.COLORS[list_index.get(i)];
			}
		} catch (Exception e) {
			e.printStackTrace();
			temp_titles = titles;
			temp_values = values;
			colors_reprot = colors;
		}
		// Several settings below are set twice, and the later call wins, so zoom ends enabled,
		// zoom buttons end hidden and slice labels end shown.
		DefaultRenderer renderer = buildCategoryRenderer(colors_reprot);
		renderer.setMargins(new int[4]);
		renderer.setZoomEnabled(false);
		renderer.setAntialiasing(true);
		renderer.setZoomButtonsVisible(true);
		renderer.setZoomEnabled(true);
		renderer.setChartTitleTextSize(25);
		renderer.setChartTitle(title);
		renderer.setPanEnabled(false);
		renderer.setClickEnabled(true);
		renderer.setShowLabels(false);
		renderer.setInScroll(true);
		renderer.setZoomButtonsVisible(false);
		renderer.setShowLegend(false);// 图例
		renderer.setShowLabels(false);

		renderer.setLabelsColor(Color.BLACK);
		renderer.setLabelsTextSize(20);// 设置数字字体大小
		renderer.setShowLabels(true);// 显示每个之间的分隔标记数字

		GraphicalView pieChart = ChartFactory.getPieChartView(getActivity(),
				buildCategoryDataset(temp_titles, temp_values),
				renderer);
		pieChart.setOnClickListener(this);
		return pieChart;
	}

	/**
	 * Moves the single checked mark: it clears the flag at lastIndex, sets it at the clicked
	 * point's index, refreshes the grid so the rows restyle, then scrolls the grid to that row. A
	 * tap off any slice gives a null selection and changes nothing.
	 */
	@Override
	public void onClick(View v) {
		GraphicalView graphicalView = (GraphicalView) v;
		/** 获得单击点状态信息 */
		SeriesSelection seriesSelection = graphicalView.getCurrentSeriesAndPoint();
		if (seriesSelection != null) {
			/** 取消上次的选中 */
			pieChart.getReportList().get(lastIndex).setChecked(false);
			/** 被单击的选中 */
			pieChart.getReportList().get(seriesSelection.getPointIndex())
					.setChecked(true);
			lastIndex = seriesSelection.getPointIndex();
			adapter.notifyDataSetChanged();
			gv_lables.setSelection(seriesSelection.getPointIndex());
		}
	}

	/**
	 * Binds every item of the report list to a row with a color swatch, a title and a value. This
	 * includes zero-valued items that getView leaves out of the chart.
	 */
	class PieLableAdapter extends RYBaseAdapter<PieChartItem, View> {
		private TextPaint paint;
		private TextPaint paint2;

		public PieLableAdapter() {
			super(pieChart.getReportList(), getActivity());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row is inflated only when there is none to reuse, and its ViewHolder is kept in
			// the tag. Reused rows keep their old styling, which is why both branches of the
			// checked test set the color and the bold flag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.sales_item,
						null);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.tv_value = (TextView) convertView
						.findViewById(R.id.tv_value);
				holder.indicator = convertView.findViewById(R.id.indicator);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			PieChartItem item = (PieChartItem) getItem(position);

			if (item != null) {
				holder.indicator.setBackgroundColor(item.getColor());

				holder.tv_title.setText(item.getTitle());
				// Joining with an empty string turns the double into text, so 12 shows as "12.0"
				// and 12.5 as "12.5".
				holder.tv_value.setText("" + item.getValue());
				paint = holder.tv_title.getPaint();
				paint2 = holder.tv_value.getPaint();
				if (item.isChecked()) {

					holder.tv_title.setTextColor(Color.GRAY);// 设置字体颜色 
					holder.tv_value.setTextColor(Color.GRAY);

					paint.setFakeBoldText(true);// 设置中等加粗
					paint2.setFakeBoldText(true);
				} else { 
					holder.tv_title.setTextColor(Color.BLACK);// 设置字体颜色
					holder.tv_value.setTextColor(Color.BLACK);

					paint.setFakeBoldText(false);// 去掉加粗
					paint2.setFakeBoldText(false);
				}
			}
			return convertView;
		}

		class ViewHolder {
			private TextView tv_title;
			private TextView tv_value;
			private View indicator;
		}
	}
}
