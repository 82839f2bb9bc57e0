/*
 * Shows one work distribution event reminder: on creation it reads the "code" extra from the
 * launching intent, requests that reminder through HttpUtils, parses the JSON reply with fastjson
 * and fills four text views with the predicted visit date, employee, member name and actual visit
 * content.
 */
package com.jalnevio.manager.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.TaskingDistributionHandleEventRemindEntity;
import com.jalnevio.manager.utils.HttpUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 工作分配事件提醒
 */
@ContentView(R.layout.activity_work_distru_check_event_remind)
public class WorkDistruCheckEventRemindActivity extends BaseActivity {



    @ViewInject(R.id.tv_predict_date)
    private TextView tv_predict_date;
    @ViewInject(R.id.tv_customer_name)
    private TextView tv_customer_name;
    @ViewInject(R.id.tv_employee_name)
    private TextView tv_employee_name;
    /**
     * Although typed as TextView here, this view displays the actual visit content.
     */
    @ViewInject(R.id.et_predict_content)
    private TextView et_predict_content;

    @Override
    protected void initData() {

    }
    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("事件提醒");
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request runs on every onCreate, so a recreated activity fetches the reminder again.
        getEventRemind();
    }
    private void getEventRemind() {

        // If the launching intent has no "code" extra, null is passed to the request unchanged.
        String code = getIntent().getStringExtra("code");

        HttpUtils.getTaskingDistributionHandleEventRemind(code, new PzfwCommonCallback<String>(WorkDistruCheckEventRemindActivity.this) {
            @Override
            protected void onSuccessResult(String result) {

                // Each setText below reads getContent(), so the reply must contain a content
                // object.
                TaskingDistributionHandleEventRemindEntity datas = JSON.parseObject(result, TaskingDistributionHandleEventRemindEntity.class);
                tv_predict_date.setText(datas.getContent().getPredictVisitDate());
                tv_employee_name.setText(datas.getContent().getPredictVisitEmploy());
                tv_customer_name.setText(datas.getContent().getMemberName());
                et_predict_content.setText(datas.getContent().getRealVisitContent());


            }
        });

    }

}
