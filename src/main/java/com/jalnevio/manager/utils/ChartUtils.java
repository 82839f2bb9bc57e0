/*
 * Builds AChartEngine chart views from report entities: a bar chart of ranking values, a pie chart
 * of capacity values and a multi-line chart. Each create method builds a dataset and a matching
 * renderer from the same entity and hands both to ChartFactory, so series order in the dataset
 * must line up with series-renderer order. The pie data and its colors are filtered by the same
 * nonzero test so slice i gets color i. Colors come from the static arrays below, indexed by the
 * position of an item or line in its report list.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.entity.LineChartEntity;
import com.jalnevio.manager.entity.MyCapacityEntity;
import com.jalnevio.manager.entity.MyRankingEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ChartUtils {

    /**
     * getPieColors picks from this array by the item's position in the capacity report list, so an
     * item's color depends on its position there, not on how many earlier items were skipped.
     */
    public static int[] COLORS = new int[]{
            Color.parseColor("#76f1b2"), Color.parseColor("#838ce9")
            , Color.parseColor("#cb7df7"), Color.parseColor("#f5de83"),
            Color.parseColor("#83c8f6"), Color.parseColor("#f78383")
    };

    //重点工作完成率颜色数组
    public static int[] LINECOLORS1 = new int[]{
            Color.parseColor("#12a8f5"), Color.parseColor("#dcdb65"), Color.parseColor("#cb7df7")
    };

    //综合能力颜色数组
    public static int[] LINECOLORS2 = new int[]{
            Color.parseColor("#80b581"), Color.parseColor("#d76464")
    };


    // 排名生成叠加柱形图
    public static View createStackChart(Context mContext, MyRankingEntity myRankingEntity) {
        // The dataset holds one series, so with the STACKED type each bar shows a single value;
        // the renderer adds exactly one series renderer to match.
        GraphicalView view = ChartFactory.getBarChartView(mContext, getBarDataset(myRankingEntity)
                , getBarRenderer(mContext, myRankingEntity), BarChart.Type.STACKED);
        return view;
    }

    /**
     * Each report item adds one value to a CategorySeries, and toXYSeries places the values at x
     * positions 1, 2, 3 and so on in list order; getBarRenderer relies on this by attaching text
     * labels starting at index 1.
     */
    public static XYMultipleSeriesDataset getBarDataset(MyRankingEntity myRankingEntity) {
        XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
        CategorySeries series = new CategorySeries(" (单位：元)");
        // 从排名实体类里面得到对应的值
        List<MyRankingEntity.ContentBean.ReportListBean> reportList = myRankingEntity.getContent().getReportList();
        for (MyRankingEntity.ContentBean.ReportListBean chartItem : reportList) {
            // Double.parseDouble throws NumberFormatException for text that is not a number and
            // NullPointerException for null, so every bar value must be a numeric string.
            series.add(Double.parseDouble(chartItem.getBarValue()));
        }
        dataSet.addSeries(series.toXYSeries());
        return dataSet;
    }

    /**
     * Reads the same report list as getBarDataset and sizes the y axis from its values, so both
     * must be called on the same entity for the labels and axis range to match the bars.
     */
    public static XYMultipleSeriesRenderer getBarRenderer(Context context, MyRankingEntity myRankingEntity) {

        List<MyRankingEntity.ContentBean.ReportListBean> reportList = myRankingEntity.getContent().getReportList();

        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        // One renderer for the single series built in getBarDataset; every bar uses this color.
        SimpleSeriesRenderer r = new SimpleSeriesRenderer();
        r.setColor(Color.parseColor("#a1c4a4"));
        mRenderer.addSeriesRenderer(r);
        mRenderer.setClickEnabled(true);
        // 设置标题
        mRenderer.setChartTitle("");
        // 设置坐标轴颜色
        mRenderer.setAxesColor(Color.BLACK);
        mRenderer.setXLabelsColor(Color.BLACK);
        mRenderer.setYLabelsColor(0, Color.BLACK);
        //设置整个背景色
        mRenderer.setMarginsColor(Color.parseColor("#efeff4"));
        // 设置标签颜色
        mRenderer.setLabelsColor(Color.BLACK);
        // 设置坐标轴标题
        mRenderer.setXTitle("员工姓名");
        mRenderer.setYTitle("");
        // 设置显示的坐标轴刻度最小值
        mRenderer.setXAxisMin(0);
        // 设置显示的坐标轴刻度最大值
        mRenderer.setXAxisMax(6.5);
        mRenderer.setYAxisMin(0);
        // 设置坐标轴标题字体大小
        mRenderer.setAxisTitleTextSize(20);
        // 设置图表标题字体大小
        mRenderer.setChartTitleTextSize(25);

        // The values are parsed again and sorted ascending only to find the largest one.
        double[] data = new double[reportList.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = Double.parseDouble(reportList.get(i).getBarValue());
        }
        Arrays.sort(data);

        // An empty report list gives a maximum of 0, so the y axis then runs from 0 to 0.
        double max = data.length > 0 ? data[data.length - 1] : 0;
        // Adds a fifth as headroom above the tallest bar: a top value of 500 gives temp 100 and an
        // axis maximum of 600.
        double temp = max / 5;
        max = max + temp;
        // 设置显示的坐标轴刻度最大值
        mRenderer.setYAxisMax(max);
        // 显示统计的值
        mRenderer.setDisplayChartValues(true);
        // 设置统计值的字体大小
        mRenderer.setChartValuesTextSize(20);
        // 设置图例字体大小
        mRenderer.setLegendTextSize(20);
        // 设置图例显示的大小
        mRenderer.setLegendHeight(50);
        // 设置横坐标上下偏移
        mRenderer.setXLabelsPadding(10);
        mRenderer.setYLabelsPadding(10);
        // 设置坐标轴字体大小
        mRenderer.setLabelsTextSize(20);
        // 图表是否显示网格
        mRenderer.setShowGrid(true);
        // 设置网格颜色及X轴与Y轴的显示个数
        mRenderer.setGridColor(Color.BLACK);
        // Zero numeric x labels, so only the text labels added in the loop below appear under the
        // bars.
        mRenderer.setXLabels(0);
        mRenderer.setYLabels(8);
        // 设置柱子之间的间距
        mRenderer.setBarSpacing(0);
        // 设置图表是否允许滚动
        mRenderer.setInScroll(true);
        // 设置标签方向
        mRenderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
        // 设置放大缩小按钮是否显示
        mRenderer.setZoomButtonsVisible(true);
        // 设置是否可以放大/缩小
        mRenderer.setZoomEnabled(true);
        // 设置柱形图的宽度
        mRenderer.setBarWidth(60);
        // Panning is allowed on x from 0 to the item count plus 11 and on y from 0 to the padded
        // maximum; with 4 items the x limit is 15 and with a top value of 500 the y limit is 600.
        mRenderer.setPanLimits(new double[]{0, myRankingEntity.getContent().getReportList().size() + 1 + 10, 0, max});
        // 设置放大缩小范围
        mRenderer.setZoomLimits(new double[]{0, 0, 0, 0});
        // 设置拖动是否开启
        mRenderer.setPanEnabled(true, true);
        // 设置坐标轴字体大小
        mRenderer.setLabelsTextSize(20);
        // 设置点击事件是否可以相应
        mRenderer.setClickEnabled(true);
        // The current employee is looked up once; the loop calls getCode on it for each item, so
        // it must be non-null whenever the report list is not empty.
        EmployeeAllBean.ContentEntity.EmployelistEntity employelistEntity = EmployeeDao.getMySelf(context);
        // 设置x轴刻度
        int index = 1;
        // index starts at 1 so each label lands on the x position that toXYSeries gave the
        // matching bar.
        for (MyRankingEntity.ContentBean.ReportListBean chartItem : reportList) {
            mRenderer.setXLabelsColor(Color.BLACK);
            // The current employee's code is compared with the item's code, and the matching item
            // gets a suffix on its label.
            if (employelistEntity.getCode().equals(chartItem.getBarTitleCode()))
            //如果是自己改变自己的字体颜色
            {
                mRenderer.setXLabelsColor(Color.BLUE);
                mRenderer.addXTextLabel(index, chartItem.getBarTitle() + "(自己	)");
            } else
                mRenderer.addXTextLabel(index, chartItem.getBarTitle());
            index++;
        }
        return mRenderer;
    }

    /**
     * getPieData and getPieRenderer each read the report list on their own; both skip zero values
     * in the same order, so the i-th series renderer colors the i-th slice.
     */
    public static View createPieChart(Context context, MyCapacityEntity mEntity) {
        GraphicalView chart = ChartFactory.getPieChartView(context, getPieData(mEntity), getPieRenderer(mEntity));
        return chart;
    }

    /**
     * Several settings are set more than once and the last call wins: the pie ends with labels
     * shown at size 20, no legend, zooming enabled with the zoom buttons hidden, panning off and
     * zero margins.
     */
    private static DefaultRenderer getPieRenderer(MyCapacityEntity mEntity) {
        DefaultRenderer mRenderer = new DefaultRenderer();
        // 设置饼状图label字体大小
        mRenderer.setLabelsTextSize(15);
        // 设置图例字体大小
        mRenderer.setLegendTextSize(15);
        // 设置label字体颜色
        mRenderer.setLabelsColor(Color.BLACK);
        // One color per nonzero item, in report order, giving exactly as many series renderers as
        // slices.
        int[] pieColors = getPieColors(mEntity);
        mRenderer.setMargins(new int[]{20, 30, 15, 0});
        for (int i = 0; i < pieColors.length; i++) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setColor(pieColors[i]);
            mRenderer.addSeriesRenderer(r);
        }
        mRenderer.setMargins(new int[]{0, 0, 0, 0});
        // 设置是否允许放大缩小
        mRenderer.setZoomEnabled(false);
        // 解决锯齿问题
        mRenderer.setAntialiasing(true);
        // 设置放大缩小按钮是否显示
        mRenderer.setZoomButtonsVisible(true);
        // 设置是否允许放大缩小
        mRenderer.setZoomEnabled(true);
        // 设置标题字体大小
        mRenderer.setChartTitleTextSize(25);
        // 设置是否允许拖动
        mRenderer.setPanEnabled(false);
        // 饼状图是否可以点击
        mRenderer.setClickEnabled(true);
        // 是否在饼状图上显示lable
        mRenderer.setShowLabels(false);
        // 设置是否允许滚动
        mRenderer.setInScroll(true);
        // 设置放大缩小按钮是否显示
        mRenderer.setZoomButtonsVisible(false);

        // 不显示图例
        mRenderer.setShowLegend(false);
        // 不显示饼上字体
        mRenderer.setShowLabels(false);

        // 设置label字体颜色
        mRenderer.setLabelsColor(Color.BLACK);
        // 设置label字体大小
        mRenderer.setLabelsTextSize(20);
        // This final call overrides the two earlier setShowLabels(false) calls, so slice labels
        // are drawn.
        mRenderer.setShowLabels(true);
        return mRenderer;
    }

    /**
     * Items whose value parses to exactly 0 are left out, since a zero slice has no area; each
     * value is parsed twice, so a non-numeric value throws here.
     */
    private static CategorySeries getPieData(MyCapacityEntity mEntity) {
        CategorySeries pieSeries = new CategorySeries("");
        // 从实体类里面得到对应的值
        List<MyCapacityEntity.ContentBean.ReportListBean> reportList = mEntity.getContent().getReportList();
        for (MyCapacityEntity.ContentBean.ReportListBean reportListBean : reportList) {
            //如果值不等于零才加进集合
            if (Double.parseDouble(reportListBean.getValue()) != 0)
                pieSeries.add(reportListBean.getTitle(), Double.parseDouble(reportListBean.getValue()));
        }
        return pieSeries;
    }




    /**
     * Uses the same nonzero test as getPieData but keeps each item's list index for the color:
     * values 3, 0, 5 give slices 3 and 5 with COLORS[0] and COLORS[2].
     */
    private static int[] getPieColors(MyCapacityEntity mEntity) {
        List<Integer> listColor = new ArrayList<>();
        List<MyCapacityEntity.ContentBean.ReportListBean> reportList = mEntity.getContent().getReportList();
        for (int i = 0; i < reportList.size(); i++) {
            MyCapacityEntity.ContentBean.ReportListBean reportListBean = reportList.get(i);
            //如果值不等于零才加进集合
            if (Double.parseDouble(reportListBean.getValue()) != 0)
                listColor.add(COLORS[i]);
        }
        //开辟一个上述集合长度的数组
        int[] colorArray = new int[listColor.size()];
        // Copies the boxed list into the int array that getPieRenderer loops over.
        for (int i = 0; i < listColor.size(); i++) {
            colorArray[i] = listColor.get(i);
        }
        return colorArray;
    }

    // 折线生成
    public static View createBrokenLine(Context context, LineChartEntity mLineChartEntity) {
        // Arrays for colors, styles and titles are sized by getLinesNumber while the loop below
        // runs over the report list, so the list must have exactly that many lines for the arrays
        // to be filled and for x.get(i) further down to succeed.
        int length = mLineChartEntity.getLinesNumber();
        int[] colors = new int[length];
        PointStyle[] styles = new PointStyle[length];
        String[] titles = new String[length];
        // Every line must have at least xLength points, because getLineValues().get(j) is called
        // for j from 0 to xLength minus 1.
        int xLength = mLineChartEntity.getxLength();
        // Starts empty so that when there are no lines or no points the label loop at the end adds
        // nothing.
        String[] date = new String[0];
        //横坐标数据源
        List<double[]> x = new ArrayList<>();
        //纵坐标数据源
        List<double[]> values = new ArrayList<>();
        ArrayList<LineChartEntity.LineChartItem> reportList = mLineChartEntity.getReportList();
        for (int i = 0; i < reportList.size(); i++) {
            LineChartEntity.LineChartItem lineChartItem = reportList.get(i);
            // Style and color come from static arrays by line index, so each line index needs an
            // entry in LineChartItem.styles and in LINECOLORS1.
            lineChartItem.setPointStyle(LineChartEntity.LineChartItem.styles[i]);
            lineChartItem.setLineColor(LINECOLORS1[i]);
            styles[i] = lineChartItem.getPointStyle();
            colors[i] = lineChartItem.getLineColor();
            titles[i] = lineChartItem.getLineTitle();
            double[] xValue = new double[xLength];
            double[] xDefaultTitle = new double[xLength];
            for (int j = 0; j < xLength; j++) {
                LineChartEntity.LineChartItem.LineChartPoint lineChartPoint = (LineChartEntity.LineChartItem.LineChartPoint) lineChartItem.getLineValues().get(j);
                // The x axis labels are taken from the first line only; its date array is created
                // at the first point and sized by that line's getPointsNumber, which must be at
                // least xLength.
                if (i == 0) {
                    if (j == 0)
                        date = new String[lineChartItem.getPointsNumber()];
                    date[j] = lineChartPoint.getPointTitle();
                }
                // Points sit at x positions 1 to xLength, matching the text labels added at i + 1
                // at the end.
                xDefaultTitle[j] = j + 1;//横坐标
                xValue[j] = lineChartPoint.getPointValue();//纵坐标
            }
            //刻度集合
            x.add(xDefaultTitle);
            //数值集合
            values.add(xValue);
        }
        // 设置折线的图形render
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        //应用背景颜色
        mRenderer.setApplyBackgroundColor(true);
        //设置背景透明
        mRenderer.setBackgroundColor(Color.TRANSPARENT);
        // 设置字体大小
        mRenderer.setAxisTitleTextSize(20);
        // 设置轴颜色
        mRenderer.setAxesColor(Color.BLACK);
        mRenderer.setChartTitleTextSize(25);
        // 设置标签字体大小
        mRenderer.setLabelsTextSize(20);
        // 设置图标底部类别大小
        mRenderer.setLegendTextSize(25);
        // 信息上下左右工整
        mRenderer.setMargins(new int[]{15, 30, 20, 15});
        // 缩放按钮
        mRenderer.setZoomButtonsVisible(true);
        // Overwritten by setPointSize(5) further down; the later value is the one used.
        mRenderer.setPointSize(10);
        int lineLength = colors.length;
        for (int i = 0; i < lineLength; i++) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            // 设置线的颜色
            r.setColor(colors[i]);
            r.setPointStyle(styles[i]);
            // 将要绘制的点添加到坐标绘制中
            mRenderer.addSeriesRenderer(r);
        }
        // 设置是否显示数字标签
        mRenderer.setDisplayChartValues(true);
        // 数字标签大小
        mRenderer.setChartValuesTextSize(20);
        // Overrides the size of 20 set just above; chart values are drawn at 25.
        mRenderer.setChartValuesTextSize(25);
        // 设置显示的坐标轴刻度最小值
        mRenderer.setXAxisMin(0);
        // 设置显示的坐标轴刻度最大值
        mRenderer.setXAxisMax(5);
        mRenderer.setPointSize(5);
        // Runs over the renderers added in the loop above, one per line, to give each a width of 3
        // and filled points.
        int dataLength = mRenderer.getSeriesRendererCount();
        for (int i = 0; i < dataLength; i++) {
            XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) mRenderer.getSeriesRendererAt(i);
            // 线宽
            seriesRenderer.setLineWidth(3);
            // 填充点
            seriesRenderer.setFillPoints(true);
        }
        //图表的名字
        mRenderer.setChartTitle(mLineChartEntity.getChartTitle());
        // 坐标x轴title
        mRenderer.setXTitle(mLineChartEntity.getxDescription());
        // 坐标y轴title
        mRenderer.setYTitle(mLineChartEntity.getyDescription());
        // 设置坐标轴颜色
        mRenderer.setAxesColor(Color.BLACK);
        // 设置标签颜色
        mRenderer.setLabelsColor(Color.BLACK);
        // 设置x轴刻度label
        mRenderer.setXLabels(0);
        // 设置x轴刻度label颜色
        mRenderer.setXLabelsColor(Color.BLACK);
        // 设置y轴刻度label个数
        mRenderer.setYLabels(10);
        // 设置y轴刻度label颜色
        mRenderer.setYLabelsColor(0, Color.BLACK);
        // 图表是否显示网格
        mRenderer.setShowGrid(true);
        // 设置网格颜色
        mRenderer.setGridColor(Color.BLACK);
        // Y labels are right-aligned, and the margins below replace the ones set earlier;
        // AChartEngine reads them as top, left, bottom, right.
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setMargins(new int[]{-20, 70, 5, 30});
        // 设置x轴label间距
        mRenderer.setXLabelsPadding(20);
        mRenderer.setClickEnabled(true);
        // 设置图表是否可以滚动
        mRenderer.setInScroll(true);
        // 设置整个背景颜色
        mRenderer.setMarginsColor(Color.parseColor("#efeff4"));
        mRenderer.setXLabelsAlign(Paint.Align.CENTER);
        // 显示缩放按钮
        mRenderer.setZoomButtonsVisible(true);
        // Same one-fifth headroom as the bar chart: a maximum of 50 gives a y axis top of 60.
        double maxValue = mLineChartEntity.getMaxValue();
        double temp = maxValue / 5;
        maxValue = maxValue + temp;
        // 设置x轴最小刻度
        mRenderer.setXAxisMin(0);
        // 设置y轴最小刻度
        mRenderer.setYAxisMin(0);

        // 设置显示的坐标轴刻度最大值
        mRenderer.setYAxisMax(maxValue);
        // The entity's minimum value becomes the lower y bound of the zoom limits; the y axis
        // itself still starts at 0.
        double yMin = mLineChartEntity.getMinValue();
        // 设置内容能拖动的范围
        mRenderer.setPanLimits(new double[]{0, xLength + 1, 0, maxValue});
        // 设置放大缩小范围
        double xMax = mLineChartEntity.getMaxValue();
        // Zooming is limited on x from 0 to xLength + 1 and on y from the minimum to the maximum
        // plus a tenth: a maximum of 50 gives a y limit of 55, below the pan limit of 60.
        mRenderer.setZoomLimits(new double[]{0, xLength + 1, yMin, xMax / 10 + xMax});
        // 所有要绘制线的集合
        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
        // One XYSeries per line title, added in the same order as the series renderers so each
        // line takes its own color and point style.
        int titleLength = titles.length;
        for (int i = 0; i < titleLength; i++) {
            // 添加数据
            XYSeries series = new XYSeries(titles[i]);
            // 获得横坐标 数据
            double[] xV = x.get(i);
            // 获得纵坐标 数据
            double[] yV = values.get(i);
            int seriesLength = xV.length;
            for (int k = 0; k < seriesLength; k++) {
                if (xV != null && yV != null) {
                    series.add(xV[k], yV[k]);
                }
            }
            mDataset.addSeries(series);
        }
        // Puts the first line's point titles at x positions 1, 2, 3 and so on, under the points
        // placed by xDefaultTitle.
        for (int i = 0; i < date.length; i++) {
            mRenderer.addXTextLabel((i + 1), date[i]);
        }
        // Sets how far from a point a click may land and still select that point.
        mRenderer.setSelectableBuffer(15);
        final GraphicalView lineChart = ChartFactory.getLineChartView(context, mDataset, mRenderer);
        lineChart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        return lineChart;
    }


}
