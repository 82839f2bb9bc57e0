/*
 * Lists the sale plans of one customer and routes each plan to a screen chosen by its status.
 * initData reads the customer entity from the "data" extra, titles the toolbar and binds an empty
 * adapter. onResume then calls getData, which clears the list and refills it from an HTTP request
 * keyed by the customer's code, so the list is reloaded each time the screen comes back, for
 * example after a plan is added. The same customer entity is passed on by the toolbar's add button
 * and by every item click. getData relies on both adapter and entity, so initData must have run
 * first.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity;
import com.jalnevio.manager.entity.SalePlanDetailEntity;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sale_plan_customer)
public class SalePlanCustomerActivity extends BaseActivity {
    /**
     * The customer's name is appended to this prefix to form the toolbar title.
     */
    public final static String TITLE_PREFIX ="销售方案-";
    @ViewInject(R.id.lv_sale_plan_customer)
    private ListView lvSalPlanCustomer;
    private MBaseAdapter<SalePlanDetailEntity.ContentBean> adapter;
    /**
     * Shared by the HTTP fetch, the toolbar add action and the item clicks, and set once in
     * initData.
     */
    private SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only on the first display, so changes made on screens
        // opened from here show up on return.
        getData();
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setRightIv(R.drawable.icon_add).setIvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SalePlanCustomerActivity.this, SaleProjectAddActivity.class);
                // The add screen receives the same customer entity under the same "data" key this
                // screen was started with.
                intent.putExtra("data", entity);
                startActivity(intent);
            }
        });

    }

    private void initView() {
        lvSalPlanCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SalePlanDetailEntity.ContentBean item = adapter.getItem(position);
                Intent intent;
                // Code 4 is the status that statusId2Name labels as not passed, and those plans
                // open a separate screen. Every other code opens the detail screen.
                if(4 ==item.getsP_StatusCode()){//未通过状态
                    intent=new Intent(SalePlanCustomerActivity.this, SaleProjectNoPassActivity.class);
                }else{
                    intent = new Intent(SalePlanCustomerActivity.this, SaleProjectDetailItemActivity.class);
                }
                // Both the plan and its customer are passed on, under the keys
                // "dataFromSalePlanList" and "member".
                intent.putExtra("dataFromSalePlanList", item);
                intent.putExtra("member", entity);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {
        // If the "data" extra is missing this is null, and the getName call on the next line
        // throws.
        entity = (SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity) getIntent().getSerializableExtra("data");
        getmToolBarHelper().setToolBarTitle(TITLE_PREFIX+entity.getName());
        // The adapter starts with an empty list and gets its rows only when getData succeeds.
        adapter = new MBaseAdapter<SalePlanDetailEntity.ContentBean>(new ArrayList<SalePlanDetailEntity.ContentBean>(), SalePlanCustomerActivity.this, R.layout.sale_plan_for_one_customer_item) {
            @Override
            public void convert(ViewHolder viewHolder, SalePlanDetailEntity.ContentBean data) {
                TextView tvSalePlanName = viewHolder.getView(R.id.tv_sale_plan_name);
                TextView tvAnaysisName = viewHolder.getView(R.id.tv_sale_plan_analysis_name);
                TextView tvStatus = viewHolder.getView(R.id.tv_sale_plan_status);

                tvSalePlanName.setText(data.getSalePlanName());
                tvAnaysisName.setText(data.getAnalysisPersonName());
                tvStatus.setText(statusId2Name(data.getSP_StatusCode()));
                tvStatus.setTextColor(Color.parseColor(status2Color(data.getSP_StatusCode())));
                // Only major plans with code 1 are highlighted. Code 0 shows the same status label
                // but keeps the default colors.
                if (data.isIsMajor()&&data.getSP_StatusCode()==1) {
                    tvSalePlanName.setTextColor(Color.parseColor("#41b94c"));
                    tvAnaysisName.setTextColor(Color.parseColor("#41b94c"));
                } else {
                    // Reused row views need their colors reset here, or a highlight would carry
                    // over to plans that do not qualify.
                    tvSalePlanName.setTextColor(Color.parseColor("#000000"));
                    tvAnaysisName.setTextColor(Color.parseColor("#000000"));
                }
            }

        };
        lvSalPlanCustomer.setAdapter(adapter);
        initView();
    }

    private void getData() {
        // The list is cleared before the request goes out, so rows from the previous load are gone
        // even while the new response is pending.
        adapter.clear();
        HttpUtils.getSalePlanDetail(entity.getCode(), new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String result) {
                // The response body is parsed into SalePlanDetailEntity with fastjson, and its
                // content list is appended to the now empty adapter.
                SalePlanDetailEntity data = JSON.parseObject(result, SalePlanDetailEntity.class);
                Log.i("mydata","方案--"+data.toString());
                adapter.addAll(data.getContent());

            }
        });
    }


    /**
     * Turns a status code into its label. Codes 0 and 1 share a label, and any code outside 0 to 5
     * returns null.
     */
    public static String statusId2Name(int statusId) {
        String reslut = null;
        switch (statusId) {
            case 0:
            case 1:
                reslut = "已通过";
                break;
            case 2:
                reslut = "审核中";
                break;
            case 3:
                reslut = "申请修改";
                break;
            case 4:
                reslut = "未通过";
                break;
            case 5:
                reslut = "终止";
                break;
            default:
                break;
        }
        return reslut;
    }

    /**
     * Gives the text color for each status code, matching the cases in statusId2Name. Codes 2 and
     * 3 share a color, and an unknown code returns null.
     */
    private String status2Color(int statusId) {
        String color = null;
        switch (statusId) {
            case 0:
            case 1:
                color = "#41b94c";
                break;
            case 2:
                color = "#12a8f5";
                break;
            case 3:
                color = "#12a8f5";
                break;
            case 4:
                color = "#e03a14";
                break;
            case 5:
                color = "#999999";
                break;
            default:
                break;
        }
        return color;
    }

}
