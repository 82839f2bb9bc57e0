/*
 * Read-only detail of one sale plan. It first fills the views from the plan passed in by the list
 * screen. It then requests the plan by its id and redraws from the response, so list data is shown
 * until the request returns. The current plan lives in entityFromSalePlanList, which the
 * related-follows click reads again. That click opens SaleProjectRelatedActivity with the plan and
 * the passed-in member, but only when the follow count is above zero.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity;
import com.jalnevio.manager.entity.SalePlanDetailByPlanIdEntity;
import com.jalnevio.manager.entity.SalePlanDetailEntity;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.StringUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 销售方案详情（只读）：先显示方案列表传来的方案，再按方案ID取最新的详情；有跟进时可查看相关跟进
 */
@ContentView(R.layout.activity_sale_project_detail_item)
public class SaleProjectDetailItemActivity extends BaseActivity {
    @ViewInject(R.id.tv_sale_plan_name)
    private TextView tvSalePlanName;
    @ViewInject(R.id.tv_sale_plan_status)
    private TextView tvStatus;
    @ViewInject(R.id.tv_employee_name)
    private TextView tvAnalysisPerson;
    @ViewInject(R.id.tv_sale_analysis_time)
    private TextView tvAnalysisTime;
    @ViewInject(R.id.tv_sale_plan_content)
    private TextView tvSalePlanContent;
    @ViewInject(R.id.tv_sale_follow_count)
    private TextView tvSaleFollowCount;
    @ViewInject(R.id.rl_sale_project_related)
    private RelativeLayout rlSaleFollowRelated;
    /**
     * Starts as the list screen's plan and is replaced by the server copy once the detail request
     * succeeds.
     */
    private SalePlanDetailEntity.ContentBean entityFromSalePlanList;
    /**
     * Passed on unchanged to the related-follows screen; nothing else on this screen reads it.
     */
    private SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity member;

    /**
     * The title depends on an intent extra, so it is set in initData instead of here.
     */
    @Override
    protected void initActionBar() {
    }

    @Override
    protected void initData() {
        // The dataFromSalePlanList extra is required: without it the title line below throws a
        // NullPointerException.
        entityFromSalePlanList = (SalePlanDetailEntity.ContentBean) getIntent().getSerializableExtra("dataFromSalePlanList");
        member = (SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity) getIntent().getSerializableExtra("member");
        getmToolBarHelper().setToolBarTitle(SalePlanCustomerActivity.TITLE_PREFIX + entityFromSalePlanList.getCustomerName());
        showPlan();
        HttpUtils.getSalePlanDetailByPlanId(entityFromSalePlanList.getPid(), new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String result) {
                SalePlanDetailByPlanIdEntity data = JSON.parseObject(result, SalePlanDetailByPlanIdEntity.class);
                // The response content is serialized back to JSON and parsed as the list bean
                // type, so showPlan and the click handler keep working with one type. Fields the
                // list bean does not declare are dropped.
                entityFromSalePlanList = JSON.parseObject(JSON.toJSONString(data.getContent()), SalePlanDetailEntity.ContentBean.class);
                showPlan();
            }
        });
        rlSaleFollowRelated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when there are no follows; for example, a plan whose follow
                // count is 0 never opens the related screen.
                if (entityFromSalePlanList.getFollowCount() > 0) {
                    Intent intent = new Intent(SaleProjectDetailItemActivity.this, SaleProjectRelatedActivity.class);
                    intent.putExtra("data", entityFromSalePlanList);
                    intent.putExtra("member", member);
                    startActivity(intent);
                }
            }
        });
    }

    private void showPlan() {
        tvSalePlanName.setText(entityFromSalePlanList.getSalePlanName());
        tvStatus.setText(SalePlanCustomerActivity.statusId2Name(entityFromSalePlanList.getSP_StatusCode()));
        tvAnalysisPerson.setText(entityFromSalePlanList.getAnalysisPersonName());
        tvAnalysisTime.setText(StringUtils.formatServiceTimeV3(entityFromSalePlanList.getAnalysisTime()));
        tvSalePlanContent.setText(entityFromSalePlanList.getPlanContent());
        // Appending an empty string turns the int count into text. Passing the int itself to
        // setText would make it be read as a string resource id.
        tvSaleFollowCount.setText(entityFromSalePlanList.getFollowCount() + "");
    }
}
