/*
 * Shows a "change query" report as a table of member, card, operation and operator rows. Rows come
 * from two paths: innerStateOk appends the rows from a JSON response, and push replaces all rows
 * with a list unpacked from a semicolon-separated reply. createParams supplies the request for the
 * base chart activity, and a new Intent runs push again with its foreignData.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.entity.DifferentSelectEntity;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.entity.SubscribeParams;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_performance)
public class MyPerformanceActivity extends BaseChartActivity {
    @ViewInject(R.id.list_view)
    private ListView listView;

    private MBaseAdapter<DifferentSelectEntity.ContentBean> adapter;

    @Override
    protected void initData() {
        // The adapter is created before the base setup runs, so it exists if that setup leads to
        // innerStateOk or push, which both use it.
        initAdapter();
        super.initData();
    }

    private void initAdapter() {
        adapter = new MBaseAdapter<DifferentSelectEntity.ContentBean>(new ArrayList<>(), this, R.layout.lv_item_achievement) {

            @Override
            public void convert(ViewHolder viewHolder, DifferentSelectEntity.ContentBean bean) {
                View view = viewHolder.getView(R.id.layout_content_column);
                // Rows alternate colours by position: even positions (0, 2, …) are white, odd ones
                // use #def0f9.
                if (viewHolder.getPosition() % 2 == 0) {
                    view.setBackgroundColor(MyPerformanceActivity.this.getResources().getColor(R.color.white));
                } else if (viewHolder.getPosition() % 2 == 1) {
                    view.setBackgroundColor(Color.parseColor("#def0f9"));
                }
                viewHolder.setText(R.id.tv_achievement_ConsumeGoodsName, bean.getMemberName());
                viewHolder.setText(R.id.tv_achievement_EmployeeName, bean.getMobile());
                viewHolder.setText(R.id.tv_achievement_ConsumptionType, bean.getEntityCardCode());
                viewHolder.setText(R.id.tv_achievement_Price, bean.getOperatorType());
                viewHolder.setText(R.id.tv_achievement_ConsumptionCode, bean.getContent());
                viewHolder.setText(R.id.tv_achievement_AddDate, bean.getOperatorName());
                viewHolder.setText(R.id.tv_achievement_time, bean.getOperatorTime());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void innerStateOk(PzfwRequestParams params) {
        HttpUtils.changeQueryService(params, new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String o) {
                Log.i("mydata","异动查询"+o);
                DifferentSelectEntity entity = JSON.parseObject(o, DifferentSelectEntity.class);
                // Rows are appended without clearing, so a repeated call adds to the rows already
                // shown.
                adapter.addAll(entity.getContent());
            }
        });
    }

    @Override
    protected void push(PushMessageEntity foreignData) {
        HttpUtils.getReportData(foreignData, new PzfwCommonCallback<String>(this, true, true) {

            // Returning true for any result string lets every reply reach onSuccessResult, where
            // it is parsed by hand.
            @Override
            public boolean checkData(String result) {
                return true;
            }

            @Override
            protected void onSuccessResult(String t) {
                // The reply is read as three key=value segments in fixed order: result, error,
                // then content. For "result=true;error=;content=[...]", result[1] is "true" and
                // contents[1] is the JSON array. A reply with fewer than three segments makes
                // results[1] or results[2] throw an index exception.
                if (!TextUtils.isEmpty(t)) {
                    String[] results = t.toString().split(";");
                    String[] result = results[0].split("=");
                    String[] error = results[1].split("=");
                    String[] contents = results[2].split("=");
                    if ("true".equals(result[1])) {
                        // An empty value such as "content=" splits to a single part, so the user
                        // is told the data is empty instead of the list being parsed.
                        if (contents.length != 2) {
                            ToastUtil.showShortToast(MyPerformanceActivity.this, "获取信息为空");
                        } else {
                            String content = contents[1];
                            List<DifferentSelectEntity.ContentBean> contentBean = JSON.parseArray(content, DifferentSelectEntity.ContentBean.class);
                            adapter.clear();
                            adapter.addAll(contentBean);
                        }
                    } else if ("false".equals(result[1])) {
                        // If result is false and there is no error text, "error=" splits to one
                        // part and nothing is shown. A result value other than true or false is
                        // ignored.
                        if (error.length == 2) {
                            ToastUtil.showShortToast(MyPerformanceActivity.this, error[1]);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new Intent runs push with its own foreignData, replacing the rows on display.
        push((PushMessageEntity) intent.getSerializableExtra("foreignData"));
    }

    @Override
    protected PzfwRequestParams createParams(SubscribeParams params) {
        params.reportName = "异动查询";
        params.employeeCode = "";
        params.cardType = getIntent().getStringExtra("card_type");
        PzfwRequestParams pzfwRequestParams = PzfwRequestParams.builder(Constants.host + Constants
                .SERVER_CHANGEQUERYSERVICE);
        return pzfwRequestParams;
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("异动查询");
    }

}
