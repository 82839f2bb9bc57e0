/*
 * Shows the daily business report as a line chart inside rootView. A placeholder chart with zero
 * values for the last seven days is drawn first. Real data then replaces it from one of two
 * sources: the subscription query, where createParams builds the request and innerStateOk runs it,
 * or a push message handled by push, which onNewIntent also calls. Both paths end in setData,
 * which labels the axes and swaps the chart view.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.entity.LineChartEntity;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.entity.SubscribeParams;
import com.jalnevio.manager.utils.ChartUtils;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_daily_paper)
public class DailyPaperActivity extends BaseChartActivity {

    @ViewInject(R.id.root_view)
    private LinearLayout rootView;

    /**
     * 接收推送
     */
    @Override
    protected void push(PushMessageEntity foreignData) {
        // The push response is not JSON but a semicolon list of key=value parts: a success flag,
        // an error message, then the chart JSON. For a body shaped like k=true;k=;k={...},
        // result[1] is true and contents splits into two pieces, so the JSON after the = is
        // charted. With k=true;k=;k= contents has one piece and the empty-data toast shows. With
        // k=false;k=msg;k= the text msg is toasted.
        HttpUtils.getReportData(foreignData, new PzfwCommonCallback<String>(this, true, true) {
            // Returns true for every result, leaving all interpretation of the body to
            // onSuccessResult.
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
                            ToastUtil.showShortToast(DailyPaperActivity.this, "获取信息为空");
                        } else {
                            String content = contents[1];
                            setData(JSON.parseObject(content, LineChartEntity.class));
                        }
                    } else if ("false".equals(result[1])) {
                        if(error.length == 2) {
                            ToastUtil.showShortToast(DailyPaperActivity.this, error[1]);
                        }
                    }
                }
            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push that arrives while this screen is already open comes in here, and its foreignData
        // is fetched and charted without recreating the screen.
        PushMessageEntity foreignData = (PushMessageEntity) intent.getSerializableExtra("foreignData");
        push(foreignData);
    }

    @Override
    protected void innerStateOk(PzfwRequestParams params) {
        HttpUtils.changeQueryService(params, new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String response) {
                Log.i("mydata", "营业日报-" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Unlike the push path, this response is JSON whose content field holds the
                    // chart as a string, parsed straight into LineChartEntity.
                    LineChartEntity lc = JSON.parseObject(jsonObject.getString("content"), LineChartEntity.class);
                    setData(lc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected PzfwRequestParams createParams(SubscribeParams params) {
        params.reportName = "日报";
        params.employeeCode = "";
        PzfwRequestParams params1 = PzfwRequestParams.builder(Constants.host + ":4100/Interface/DayReportService.aspx");
        return params1;
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("日报");
    }

    /**
     * Clears the chart title and y label and sets the x label to 日期 before rendering;
     * removeAllViews makes the new chart replace the placeholder or an earlier chart instead of
     * stacking under it.
     */
    private void setData(LineChartEntity lc) {
        lc.setChartTitle("");
        lc.setxDescription("日期");
        lc.setyDescription("");
        View chart = ChartUtils.createBrokenLine(this, lc);
        rootView.removeAllViews();
        rootView.addView(chart);
    }

    @Override
    protected void initFictitiousData() {
        LineChartEntity lc = new LineChartEntity();
        LineChartEntity.LineChartItem chartItem = new LineChartEntity.LineChartItem();
        LineChartEntity.LineChartItem chartItem1 = new LineChartEntity.LineChartItem();
        ArrayList<LineChartEntity.LineChartItem.LineChartPoint> points = new ArrayList<>();
        ArrayList<LineChartEntity.LineChartItem> chartItems = new ArrayList<>();
        SimpleDateFormat formatter   =   new SimpleDateFormat("yyyy-MM-dd");
        Date   curDate   =   new   Date(System.currentTimeMillis());//获取当前时间
        String endDate   =   formatter.format(curDate);
        List<String> days = DateUtil.getTwoDaysList(DateUtil.getLastSevenDay(endDate, 7), endDate);
        for (String day : days) {
            LineChartEntity.LineChartItem.LineChartPoint point = new LineChartEntity.LineChartItem.LineChartPoint();
            point.setPointTitle(day);
            point.setPointValue(0.0);
            points.add(point);
        }
        chartItem.setLineTitle("现金");
        chartItem1.setLineTitle("卡耗");
        // Both lines share the same points list, so they lie on top of each other at zero.
        chartItem.setLineValues(points);
        chartItem1.setLineValues(points);
        chartItems.add(chartItem);
        chartItems.add(chartItem1);
        lc.setReportList(chartItems);
        View chart = ChartUtils.createBrokenLine(this, lc);
        // Added without clearing; the first setData call removes it when real data arrives.
        rootView.addView(chart);
    }
}
