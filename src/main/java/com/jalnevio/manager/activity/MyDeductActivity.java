/*
 * Shows royalty rows and a total for the current employee in a list with alternating row colours.
 * The BaseChartActivity hooks drive it: createParams names the report and builds the endpoint URL,
 * innerStateOk queries that endpoint through changeQueryService, and push turns a pushed report
 * result from getReportData into rows. A new intent carrying a "foreignData" PushMessageEntity
 * goes straight to push. Both paths parse the rows into a ContentBean and set the "合计：" (total)
 * label from its royalty sum.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.PzfwRequestParams;
import com.jalnevio.manager.entity.MyDeductEntity;
import com.jalnevio.manager.entity.MyDeductEntity.ContentBean;
import com.jalnevio.manager.entity.PushMessageEntity;
import com.jalnevio.manager.entity.SubscribeParams;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * my deduct
 *
 */
@ContentView(R.layout.activity_my_deduct)
public class MyDeductActivity extends BaseChartActivity {

    /**
     * List of royalty rows, filled only through adapter.
     */
    @ViewInject(R.id.list_view)
    private ListView listView;
    @ViewInject(R.id.tv_sum)
    private TextView tvSum;
    private MBaseAdapter<ContentBean.RoyaltyListBean> adapter;

    @Override
    protected void push(PushMessageEntity foreignData) {
        // The response is expected as semicolon-separated key=value pairs: a success flag, an
        // error message and the content.
        HttpUtils.getReportData(foreignData, new PzfwCommonCallback<String>(MyDeductActivity.this, true, true) {
            @Override
            public boolean checkData(String result) {
                //TODO,做检测
                return true;
            }

            @Override
            protected void onSuccessResult(String response) {
                if (!TextUtils.isEmpty(response)) {
                    // Example: "ok=true;msg=;data={\"result\":...}" gives result[1] "true" and
                    // contents of length 2; "msg=" splits to length 1 because trailing empty
                    // strings are dropped.
                    String[] results = response.toString().split(";");
                    String[] result = results[0].split("=");
                    String[] error = results[1].split("=");
                    String[] contents = results[2].split("=");
                    if ("true".equals(result[1])) {
                        //有结果，对结果进行解析
                        if (contents.length != 2) {
                            ToastUtil.showShortToast(MyDeductActivity.this, "获取信息为空");
                        } else {
                            String content = contents[1];
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                // getString returns the "result" value as text, which fastjson
                                // then parses into a ContentBean.
                                String result1 = jsonObject.getString("result");

                                ContentBean contentBean = JSON.parseObject(result1, ContentBean.class);
                                MyDeductEntity dataEntity = new MyDeductEntity();
                                dataEntity.setContent(contentBean);
                                // Clearing first makes each pushed result replace the rows rather
                                // than add to them.
                                adapter.clear();
                                adapter.addAll(dataEntity.getContent().getRoyaltyList());
                                tvSum.setText("合计：" + dataEntity.getContent().getRoyaltySum());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if ("false".equals(result[1])) {
                        // An empty message ("msg=") splits to length 1, so no toast is shown.
                        if (error.length == 2) {
                            String errorMsg = error[1];
                            ToastUtil.showShortToast(MyDeductActivity.this, errorMsg);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushMessageEntity entity = (PushMessageEntity) intent.getSerializableExtra("foreignData");
        push(entity);
    }

    @Override
    protected void initData() {
        // The adapter is built and attached before super.initData(), because the callbacks here
        // use adapter.
        initAdapter();
        super.initData();
    }

    private void initAdapter() {
        adapter = new MBaseAdapter<ContentBean.RoyaltyListBean>(new ArrayList<ContentBean.RoyaltyListBean>(),
                MyDeductActivity.this, R.layout.lv_item_royaltymatter) {
            @Override
            public void convert(ViewHolder viewHolder, ContentBean.RoyaltyListBean royaltyListBean) {
                View layoutContent = viewHolder.getView(R.id.layout_content_column);
                // Positions are never negative, so the two branches cover every row: even rows
                // transparent, odd rows white.
                if (viewHolder.getPosition() % 2 == 0) {
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (viewHolder.getPosition() % 2 == 1) {
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.white));
                }
                viewHolder.setText(R.id.tv_royaltymatter_ConsumeGoodsName, royaltyListBean.getConsumeGoodsName());
                viewHolder.setText(R.id.tv_royaltymatter_EmployeeName, royaltyListBean.getEmployeeName());
                viewHolder.setText(R.id.tv_royaltymatter_ConsumptionType, royaltyListBean.getConsumptionType());
                viewHolder.setText(R.id.tv_royaltymatter_MoneyOfRoyalty, royaltyListBean.getMoneyOfRoyalty());
                viewHolder.setText(R.id.tv_royaltymatter_ConsumptionCode, royaltyListBean.getConsumptionCode());
                viewHolder.setText(R.id.tv_royaltymatter_AddDate, royaltyListBean.getAddDate());
                viewHolder.setText(R.id.tv_royaltymatter_ArrearageMemo, royaltyListBean.getArrearageMemo());
                TextView textView = (TextView) viewHolder.getView(R.id.tv_royaltymatter_TurnOrAppoint);
                // Only the exact strings "True" and "False" get a label; any other value,
                // including null, clears the text so a recycled view does not keep an old label.
                if ("True".equals(royaltyListBean.getTurnOrAppoint())) {
                    textView.setText("点牌");
                } else if ("False".equals(royaltyListBean.getTurnOrAppoint())) {
                    textView.setText("轮牌");
                } else {
                    textView.setText("");
                }

            }
        };

        listView.setAdapter(adapter);


    }

    @Override
    protected void innerStateOk(PzfwRequestParams params) {
        HttpUtils.changeQueryService(params, new PzfwCommonCallback<String>(MyDeductActivity.this) {
            @Override
            protected void onSuccessResult(String response) {
                MyDeductEntity entity = JSON.parseObject(response, MyDeductEntity.class);
                // Rows are added to the existing list and the total is set from the same response.
                adapter.addAll(entity.getContent().getRoyaltyList());
                tvSum.setText("合计：" + entity.getContent().getRoyaltySum());
            }
        });
    }

    @Override
    protected PzfwRequestParams createParams(SubscribeParams params) {
        // Sets reportName on the caller's object; the returned params carry only the endpoint URL
        // built from Constants.host.
        params.reportName = "销售分类统计";
        PzfwRequestParams pzfwRequestParams = PzfwRequestParams.builder(
                Constants.host + ":4100/Interface/EmployeeRoyaltyMatter.aspx");
        return pzfwRequestParams;
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("我的提成");
    }


}
