/*
 * Builds the employee ranking screen on BaseChartActivity's hooks. createParams names the report
 * and supplies the request URL, and innerStateOk sends the request and parses the reply into
 * MyRankingEntity. setData turns that entity into a stacked chart and appends it to the root
 * layout. Push messages are ignored here.
 */
package com.jalnevio.manager.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.entity.MyRankingEntity;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.entity.SubscribeParams;
import com.jalnevio.manager.utils.ChartUtils;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.HttpUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的名次
 */
@ContentView(R.layout.activity_my_ranking)
public class MyRankingActivity extends BaseChartActivity {
    @ViewInject(R.id.root_view)
    private LinearLayout rootView;

    @Override
    protected void push(PushMessageEntity foreignData) {

    }

    @Override
    protected void innerStateOk(PzfwRequestParams params) {
        // The raw JSON reply is parsed with fastjson into MyRankingEntity, and only a successful
        // callback draws the chart.
        HttpUtils.changeQueryService(params, new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String result) {
                MyRankingEntity responseEntity = JSON.parseObject(result, MyRankingEntity.class);
                setData(responseEntity);
            }
        });
    }

    @Override
    protected PzfwRequestParams createParams(SubscribeParams params) {
        // The report name is written into the shared subscribe params that the base class passes
        // in; the returned request only carries the URL.
        params.reportName = "日报";
        params.employeeCode = "";
        PzfwRequestParams requestParams = PzfwRequestParams.builder(Constants.host +
                Constants.SERVER_EMPLOYEETOPTENREVIEWS);
        return requestParams;
    }


    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("我的名次");
    }

    /**
     * Each call adds another chart view to rootView without clearing it, so charts from earlier
     * replies stay on screen.
     */
    private void setData(MyRankingEntity responseEntity) {
        responseEntity.getContent().getReportList();
        View view = ChartUtils.createStackChart(this, responseEntity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rootView.addView(view);
    }
}
