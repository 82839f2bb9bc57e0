/*
 * Shows sales category statistics as a pie chart with a grid legend beneath it. Data reaches
 * setData in two ways: push parses a semicolon-separated report string fetched for a
 * PushMessageEntity, which onNewIntent also triggers, and innerStateOk parses a JSON response from
 * the query service. initFictitiousData draws a placeholder chart of six zero-valued categories
 * and creates the adapter. setData depends on that adapter already existing. createParams names
 * the report on the subscribe params and returns request params for the service URL.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.entity.MyCapacityEntity;
import com.jalnevio.manager.entity.MyCapacityEntity.ContentBean;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.entity.SubscribeParams;
import com.jalnevio.manager.utils.ChartUtils;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * my capacity
 *
 */
@ContentView(R.layout.activity_my_capacity)
public class MyCapacityActivity extends BaseChartActivity {


    @ViewInject(R.id.ll_chart_layout)
    private LinearLayout layoutChart;

    @ViewInject(R.id.gv_lables)
    private GridView gridView;
    private MBaseAdapter<MyCapacityEntity.ContentBean.ReportListBean> adapter;


    @Override
    protected void push(PushMessageEntity foreignData) {
        HttpUtils.getReportData(foreignData, new PzfwCommonCallback<String>(MyCapacityActivity.this, true, true) {
            // checkData accepts every response without inspecting it.
            @Override
            public boolean checkData(String result) {
                //TODO,做检测
                return true;
            }

            @Override
            protected void onSuccessResult(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // The response is read as three key=value segments, for example
                    // "result=true;error=;content={...}", and indexes 1 and 2 are read without a
                    // length check, so fewer than three segments throws.
                    String[] results = response.toString().split(";");
                    String[] result = results[0].split("=");
                    String[] error = results[1].split("=");
                    String[] contents = results[2].split("=");
                    // Only the exact values "true" and "false" are handled; any other result value
                    // is silently ignored.
                    if ("true".equals(result[1])) {
                        //有结果，对结果进行解析
                        if (contents.length != 2) {
                            // contents has a length other than 2 when the content is empty
                            // ("content=" splits to one element, because Java drops trailing empty
                            // strings) or when the JSON itself contains "=".
                            ToastUtil.showShortToast(MyCapacityActivity.this, "获取信息为空");
                        } else {
                            String content = contents[1];
                            // The payload holds only the ContentBean part, so it is wrapped in a
                            // new MyCapacityEntity to match what setData takes.
                            ContentBean contentBean = com.alibaba.fastjson.JSON.parseObject(content, ContentBean.class);
                            MyCapacityEntity dataEntity = new MyCapacityEntity();
                            dataEntity.setContent(contentBean);
                            setData(dataEntity);
                        }
                    } else if ("false".equals(result[1])) {
                        // An empty message ("error=" splits to ["error"]) has length 1, so no
                        // toast is shown.
                        if (error.length == 2) {
                            String errorMsg = error[1];
                            ToastUtil.showShortToast(MyCapacityActivity.this, errorMsg);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The pushed entity is read from the new intent passed in, not from getIntent().
        PushMessageEntity entity = (PushMessageEntity) intent.getSerializableExtra("foreignData");
        push(entity);
    }

    @Override
    protected void innerStateOk(PzfwRequestParams params) {
        HttpUtils.changeQueryService(params, new PzfwCommonCallback<String>(MyCapacityActivity.this) {
            @Override
            protected void onSuccessResult(String response) {
                Log.i("mydata", "销售分类统计-" + response);
                // Unlike the push path, this response is a full MyCapacityEntity JSON document.
                MyCapacityEntity entity = JSON.parseObject(response, MyCapacityEntity.class);
                setData(entity);
            }
        });
    }

    @Override
    protected PzfwRequestParams createParams(SubscribeParams params) {
        // This mutates the caller's SubscribeParams. The returned request params carry only the
        // URL, built from Constants.host on port 4100.
        params.reportName = "销售分类统计";
        PzfwRequestParams pzfwRequestParams = PzfwRequestParams.builder(
                Constants.host + ":4100/Interface/MarketClassService.aspx");
        return pzfwRequestParams;
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("销售分类统计");
    }

    /**
     * Replaces both the chart and the legend rows. adapter must already exist from initAdapter, so
     * this cannot run before initFictitiousData.
     */
    private void setData(MyCapacityEntity entity) {
        View v = ChartUtils.createPieChart(MyCapacityActivity.this, entity);
        layoutChart.removeAllViews();
        layoutChart.addView(v);

        adapter.clear();
        adapter.addAll(entity.getContent().getReportList());
    }


    /**
     * Builds the legend adapter over an empty list, attaches it to the grid and then fills it from
     * the entity.
     */
    private void initAdapter(MyCapacityEntity entity) {
        adapter = new MBaseAdapter<MyCapacityEntity.ContentBean.ReportListBean>(
                new ArrayList<MyCapacityEntity.ContentBean.ReportListBean>(),
                MyCapacityActivity.this,
                R.layout.lv_item_sales) {
            @Override
            public void convert(ViewHolder viewHolder,
                                MyCapacityEntity.ContentBean.ReportListBean reportListBean) {
                // The row position indexes ChartUtils.COLORS directly, so the report list must not
                // have more entries than that array.
                viewHolder.getView(R.id.indicator).setBackgroundColor(ChartUtils.COLORS[viewHolder.getPosition()]);
                viewHolder.setText(R.id.tv_title, reportListBean.getTitle());
                viewHolder.setText(R.id.tv_value, reportListBean.getValue());


            }
        };

        gridView.setAdapter(adapter);
        adapter.addAll(entity.getContent().getReportList());
    }

    @Override
    protected void initFictitiousData() {
        MyCapacityEntity myCapacityEntity = new MyCapacityEntity();
        ContentBean contentBean = new ContentBean();
        // These six titles with the value "0" give a chart and legend before any real data
        // arrives.
        String[] titles = new String[]{"充值", "项目", "商品", "办次卡", "办会员卡", "套盒"};
        ArrayList<ContentBean.ReportListBean> list = new ArrayList<>();
        for (String s : titles) {
            ContentBean.ReportListBean bean = new ContentBean.ReportListBean();
            bean.setTitle(s);
            bean.setValue("0");
            list.add(bean);
        }
        contentBean.setReportList(list);
        myCapacityEntity.setContent(contentBean);


        View v = ChartUtils.createPieChart(MyCapacityActivity.this, myCapacityEntity);
        // Unlike setData, this adds to the layout without removing existing views, so it expects
        // an empty layout.
        layoutChart.addView(v);
        initAdapter(myCapacityEntity);
    }
}
