/*
 * Shows customer-count line charts, from either a subscribed query or a push message. onCreate
 * notes whether the intent carries "foreignData"; with no push, initFictitiousData draws a
 * zero-valued placeholder chart for the days between the startTime and endTime extras.
 * innerStateOk and push both parse a LineChartEntity and pass it to setData, which replaces
 * whatever chart rootView holds. onNewIntent sends later push payloads through push() as well.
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

/**
 * 客流人数分析
 */
@ContentView(R.layout.activity_passager_count)
public class PassagerCountActivity extends BaseChartActivity {
    /**
     * Set in onCreate and read only by initFictitiousData, so a push-opened screen skips the
     * placeholder chart.
     */
    public boolean isPush;

    @ViewInject(R.id.root_view)
    private LinearLayout rootView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any override run during base setup, such as
        // initFictitiousData, already sees the flag.
        isPush = getIntent().hasExtra("foreignData");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void innerStateOk(PzfwRequestParams params) {
        HttpUtils.changeQueryService(params, new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String result) {
                Log.i("mydata", "客流人数分析-" + result);
                try {
                    // The chart data sits as a nested JSON string under "content", so it is pulled
                    // out with org.json and then parsed with fastjson.
                    JSONObject object = new JSONObject(result);
                    String content = object.getString("content");
                    LineChartEntity entity = JSON.parseObject(content, LineChartEntity.class);
                    setData(entity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void push(PushMessageEntity foreignData) {
        HttpUtils.getReportData(foreignData, new PzfwCommonCallback<String>(this, true, true) {
            @Override
            public boolean checkData(String result) {
                // Accepts every response string so the custom semicolon format below reaches
                // onSuccessResult.
                return true;
            }

            @Override
            protected void onSuccessResult(String s) {
                if (!TextUtils.isEmpty(s)) {

                    //result;internalError;content
                    String[] split = s.toString().split(";");
                    String[] result = split[0].split("=");
                    String[] error = split[1].split("=");
                    String[] content = split[2].split("=");
                    if ("true".equals(result[1])) {
                        //成功返回
                        if (content.length != 2) {
                            ToastUtil.showShortToast(PassagerCountActivity.this, "获取信息为空");
                        } else {
                            String data = content[1];
                            LineChartEntity entity = JSON.parseObject(data, LineChartEntity.class);
                            setData(entity);
                        }
                    } else if ("false".equals(result[1])) {
                        // An error message is shown only when the internalError field has a value
                        // after "=".
                        if (error.length == 2)
                            ToastUtil.showShortToast(PassagerCountActivity.this, error[1]);
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each push that reaches this running screen redraws the chart with that payload.
        PushMessageEntity foreignData = (PushMessageEntity) intent.getSerializableExtra("foreignData");
        push(foreignData);
    }

    @Override
    protected PzfwRequestParams createParams(SubscribeParams params) {
        params.reportName = "客流人数分析";
        params.employeeCode = "";
        PzfwRequestParams requestParams = PzfwRequestParams.builder(Constants.host + ":4100/Interface/CustomerTotalService.aspx");
        return requestParams;
    }


    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("客流人数分析");
    }

    private void setData(LineChartEntity entity) {
        entity.setChartTitle("");
        entity.setxDescription("日期");
        entity.setyDescription("");
        View brokenLine = ChartUtils.createBrokenLine(this, entity);
        // Clearing first keeps one chart at a time, which also replaces the placeholder chart.
        rootView.removeAllViews();
        rootView.addView(brokenLine);
    }

    @Override
    protected void initFictitiousData() {

        // The placeholder is drawn only when no push payload came with the intent.
        if (!isPush) {
            LineChartEntity entity = new LineChartEntity();
            LineChartEntity.LineChartItem item = new LineChartEntity.LineChartItem();
            LineChartEntity.LineChartItem item2 = new LineChartEntity.LineChartItem();
            ArrayList<LineChartEntity.LineChartItem.LineChartPoint> list = new ArrayList<>();

            ArrayList<LineChartEntity.LineChartItem> listItem = new ArrayList<>();

            String st = getIntent().getStringExtra("startTime");
            String et = getIntent().getStringExtra("endTime");

            // One zero-valued point per day in the range, so the empty chart's x axis already
            // spans the requested dates.
            List<String> twoDaysList = DateUtil.getTwoDaysList(st, et);

            for (String name : twoDaysList) {
                LineChartEntity.LineChartItem.LineChartPoint point = new LineChartEntity.LineChartItem.LineChartPoint();
                point.setPointTitle(name);
                point.setPointValue(0.0);
                list.add(point);
            }

            item.setLineTitle("新客人数");
            item2.setLineTitle("老客人数");

            item.setLineValues(list);
            // Both lines use the same point list, so the two placeholder lines lie on top of each
            // other at zero.
            item2.setLineValues(list);

            listItem.add(item);
            listItem.add(item2);

            entity.setReportList(listItem);

            View view = ChartUtils.createBrokenLine(this, entity);
            rootView.addView(view);
        }
    }
}
