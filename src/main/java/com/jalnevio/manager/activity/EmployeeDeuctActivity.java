/*
 * Shows one employee's capacity report and picks the chart by day span: a stacked bar of sales and
 * service for a single day, otherwise a line over dates. The employee mobile, the type and the
 * date range come from the launching Intent. As in the daily report, real data arrives either from
 * the subscription query through createParams and innerStateOk, or from a push through push and
 * onNewIntent. Both paths hand a JSON string plus a day count to setData, which swaps the chart in
 * rootView. initFictitiousData draws a zero-valued placeholder first unless the screen was opened
 * by a push.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.entity.LineChartEntity;
import com.jalnevio.manager.entity.MyRankingEntity;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.entity.SubscribeParams;
import com.jalnevio.manager.utils.ChartUtils;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_employee_deuct)
public class EmployeeDeuctActivity extends BaseChartActivity {

    @ViewInject(R.id.root_view)
    private LinearLayout rootView;

    /**
     * True when the launching Intent carries foreignData; initFictitiousData then draws no
     * placeholder.
     */
    public boolean isPush;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag is already set if the base class calls
        // initFictitiousData during creation.
        isPush = getIntent().hasExtra("foreignData");
        super.onCreate(savedInstanceState);
    }

    /**
     * 接收推送
     */
    @Override
    protected void push(PushMessageEntity foreignData) {
        // Uses the same semicolon and key=value envelope as the daily report, but the content part
        // is an object with days and result, and result is itself a JSON string. A content of days
        // 1 leads to a stacked chart, while days 7 leads to a line chart.
        HttpUtils.getReportData(foreignData, new PzfwCommonCallback<String>(this, true, true) {
            @Override public boolean checkData(String result) {
                return true;
            }
            @Override protected void onSuccessResult(String s) {
                if (!TextUtils.isEmpty(s)) {
                    String[] results = s.toString().split(";");//第一层分割
                    String[] result = results[0].split("=");
                    String[] error = results[1].split("=");
                    String[] contents = results[2].split("=");
                    if ("true".equals(result[1])) {
                        if (contents.length != 2) {
                            ToastUtil.showShortToast(EmployeeDeuctActivity.this, "获取信息为空");
                        } else {
                            String content = contents[1];
                            try {
                                JSONObject obj = new JSONObject(content);
                                // If days or result is missing, the JSONException is caught below
                                // and nothing is charted.
                                int days = obj.getInt("days");
                                String result2 = obj.getString("result");
                                setData(result2, days);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("false".equals(result[1])) {
                        if(error.length == 2) {
                            ToastUtil.showShortToast(EmployeeDeuctActivity.this, error[1]);
                        }
                    }
                }
            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushMessageEntity foreignData = (PushMessageEntity) intent.getSerializableExtra("foreignData");
        push(foreignData);
    }

    @Override
    protected void innerStateOk(PzfwRequestParams params) {
        HttpUtils.changeQueryService(params, new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String response) {
                Log.i("mydata", "员工产能查询-" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The query response nests the same days and result pair under content, here
                    // read as an object.
                    JSONObject first = jsonObject.getJSONObject("content");
                    int days = first.getInt("days");
                    String result = first.getString("result");
                    setData(result, days);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected PzfwRequestParams createParams(SubscribeParams params) {
        params.reportName = "员工产能查询";
        params.employeeCode = getIntent().getStringExtra("employee_mobile");
        params.type = getIntent().getStringExtra("employee_type");
        PzfwRequestParams params1 = PzfwRequestParams.builder(Constants.host + ":4100/Interface/CapacityForEmployeeService.aspx");
        return params1;
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("员工产能查询");
    }

    /**
     * days of 1 or less, including 0 or a negative value, parses result as a ranking content bean
     * and draws a stacked chart. Any larger value parses it as LineChartEntity with the x axis
     * labelled 日期.
     */
    private void setData(String result, int days) {
        View chart;
        if (days <= 1) {
            MyRankingEntity.ContentBean contentBean = JSON.parseObject(result, MyRankingEntity.ContentBean.class);
            MyRankingEntity me = new MyRankingEntity();
            me.setContent(contentBean);
            chart = ChartUtils.createStackChart(this, me);
        } else {
            LineChartEntity lc = JSON.parseObject(result, LineChartEntity.class);
            lc.setChartTitle("");
            lc.setxDescription("日期");
            lc.setyDescription("");
            chart = ChartUtils.createBrokenLine(this, lc);
        }
        // Clearing first makes the new chart replace the placeholder or the previous chart instead
        // of being appended below it.
        rootView.removeAllViews();
        rootView.addView(chart);
    }

    @Override
    protected void initFictitiousData() {
        // Skipped for push launches, so the pushed result is the only chart shown.
        if (!isPush) {
            String startDate = getIntent().getStringExtra("endTime");//注意开始时间和结束时间
            String endDate = getIntent().getStringExtra("startTime");
            // getDateDays turns the two extras into a span, and a span below 1 takes the
            // single-day stacked placeholder.
            int timeNum = DateUtil.getDateDays(startDate, endDate);//调用方法，得到相应的时间跨度值
            View chart;
            if (timeNum < 1) {
                // Single-day placeholder: two bars, 销售 and 服务, each with the value 0.
                MyRankingEntity.ContentBean contentBean = new MyRankingEntity.ContentBean();

                MyRankingEntity me = new MyRankingEntity();

                MyRankingEntity.ContentBean.ReportListBean reportListBean = new MyRankingEntity.ContentBean.ReportListBean();
                MyRankingEntity.ContentBean.ReportListBean reportListBean1 = new MyRankingEntity.ContentBean.ReportListBean();
                ArrayList<MyRankingEntity.ContentBean.ReportListBean> reportListBeans = new ArrayList<>();
                reportListBean.setBarTitle("销售");
                reportListBean.setBarValue("0");
                reportListBean1.setBarTitle("服务");
                reportListBean1.setBarValue("0");
                reportListBeans.add(reportListBean);
                reportListBeans.add(reportListBean1);
                contentBean.setReportList(reportListBeans);

                me.setContent(contentBean);
                chart = ChartUtils.createStackChart(this, me);
            } else {
                String type = getIntent().getStringExtra("employee_type");
                LineChartEntity lc = new LineChartEntity();
                LineChartEntity.LineChartItem chartItem = new LineChartEntity.LineChartItem();
                ArrayList<LineChartEntity.LineChartItem.LineChartPoint> points = new ArrayList<>();
                ArrayList<LineChartEntity.LineChartItem> chartItems = new ArrayList<>();
                // Lists each day from the startTime extra to the endTime extra as a zero point on
                // one line titled with the employee type.
                List<String> days = DateUtil.getTwoDaysList(getIntent().getStringExtra("startTime"), getIntent().getStringExtra("endTime"));
                for (String day : days) {
                    LineChartEntity.LineChartItem.LineChartPoint point = new LineChartEntity.LineChartItem.LineChartPoint();
                    point.setPointTitle(day);
                    point.setPointValue(0.0);
                    points.add(point);
                }
                chartItem.setLineTitle(type);
                chartItem.setLineValues(points);
                chartItems.add(chartItem);
                lc.setReportList(chartItems);
                lc.setChartTitle("");
                lc.setxDescription("日期");
                lc.setyDescription("");
                chart = ChartUtils.createBrokenLine(this, lc);
            }
            // Appended without clearing; setData removes it once real data arrives.
            rootView.addView(chart);
        }
    }
}
