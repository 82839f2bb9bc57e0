/*
 * Builds a sales follow-up filter from a date range, a service employee and a sales plan, queries
 * the server with it, and returns the reply to the caller. initData reads the archive entity
 * passed under "data", looks up the views by id and wires the rows, and the archive is later
 * forwarded to the plan chooser. Employee and plan come back through onActivityResult with request
 * codes 0 and 1. The confirm button runs submitData, which checks the range and both picks before
 * putDataToServer sends the request; its success callback parses the reply and closes the screen.
 */
package com.jalnevio.manager.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.entity.SaleFollowForPlanEntity;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity;
import com.jalnevio.manager.entity.SalePlanForFollowFilterEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;

/**
 * 销售跟进筛选
 *
 */

@ContentView(R.layout.activity_screen_sales_follow)
public class ScreenSaleFollowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are looked up by id in initView and stay null until it runs, so initListener and
     * the picker depend on initView running first.
     */
    private TextView tv_start_date;
    private TextView tv_end_date;
    private TextView tv_employee_name;
    private TextView tv_program_name;


    private RelativeLayout rl_start;
    private RelativeLayout rl_end;
    private RelativeLayout rl_employee;
    private RelativeLayout rl_program;


    /**
     * Holds today's date after initView, then the latest picked date.
     */
    private String date;


    /**
     * Set only by the employee chooser on request 0; submitData will not send while it is null.
     */
    private EmployeeAllBean.ContentEntity.EmployelistEntity employee;
    /**
     * Archive received at launch, used only to pass on to the plan chooser.
     */
    private SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity entity;
    /**
     * Plan chosen through request 1; its PId becomes the plan argument of the server query.
     */
    private SalePlanForFollowFilterEntity.ContentBean bean;


    @Override
    protected void initData() {

        Intent intent = getIntent();
        entity = (SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity) intent.getSerializableExtra("data");
        initView();
        initListener();


    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("筛选");
        getmToolBarHelper().setRightText("确定").setTvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                submitData();

            }
        });
    }

    protected void submitData() {

        String startTime = tv_start_date.getText().toString();
        String endTime = tv_end_date.getText().toString();

        // The row text is yyyy-MM-dd, since only initView and the picker write it.
        Date startDate = DateUtil.formateDateToStr(startTime);
        Date endDate = DateUtil.formateDateToStr(endTime);


        // A start after the end is rejected twice over, first by compareDate returning 1 and then
        // by Date.before; unlike the visiting-plan filter, no day limit is checked here.
        int compareDate = DateUtil.compareDate(startDate, endDate);
        if (compareDate == 1) {
            ToastUtil.showToast(this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT);
            return;
        }
        if (endDate.before(startDate)) {
            ToastUtil.showToast(this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT);
            return;
        }

        // Employee is checked before plan, so only one missing choice is reported per tap.
        if (employee == null) {

            ToastUtil.showLongToast(this,"请选择服务员工");

        }else if (bean == null) {

            ToastUtil.showLongToast(this,"请选择销售方案");

        }else {
            putDataToServer();
        }

    }

    private void putDataToServer() {

        // Sends the employee object itself, the two date strings and the plan id; only a
        // successful reply reaches handleResult.
        HttpUtils.getSaleFollowFilter(employee, tv_start_date.getText().toString(), tv_end_date.getText().toString(), bean.getPId(), new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String result) {
                Log.i("mydata","筛选销售跟进---->"+result);
                handleResult(result);

            }
        });

    }

    protected void handleResult(String result) {

        // The parsed SaleFollowForPlanEntity goes back under "resultData"; this local name hides
        // the plan field.
        SaleFollowForPlanEntity bean = JSON.parseObject(result, SaleFollowForPlanEntity.class);
        Intent intent = new Intent();
        intent.putExtra("resultData", bean);
        setResult(RESULT_OK, intent);
        // finish is delayed 100 ms after setResult, on the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenSaleFollowActivity.this.finish();
            }
        }, 100);

    }

    private void initView() {
        date = SystemUtil.getCurrentTime("yyyy-MM-dd");
        // Both date rows start at today's date.
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_start_date.setText(date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_end_date.setText(date);
        tv_employee_name = (TextView) findViewById(R.id.tv_employee_name);
        tv_program_name = (TextView) findViewById(R.id.tv_program_name);

        rl_start = (RelativeLayout) findViewById(R.id.rl_start);
        rl_end = (RelativeLayout) findViewById(R.id.rl_end);
        rl_employee = (RelativeLayout) findViewById(R.id.rl_employee);
        rl_program = (RelativeLayout) findViewById(R.id.rl_program);
    }

    private void initListener() {
        rl_start.setOnClickListener(this);
        rl_end.setOnClickListener(this);
        rl_employee.setOnClickListener(this);
        rl_program.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_start:
                chooseDate(true);
                break;

            case R.id.rl_end:
                chooseDate(false);
                break;

            case R.id.rl_employee:
                // 所有员工界面
                Intent intent = new Intent(ScreenSaleFollowActivity.this, AllEmployeSortedActivity.class);
                startActivityForResult(intent, 0);
                break;

            case R.id.rl_program:
                // 选择销售方案界面
                Intent intent1 = new Intent(ScreenSaleFollowActivity.this, ProgramsNameActivity.class);
                // Forwards the archive received at launch to the plan chooser under the same
                // "data" key.
                intent1.putExtra("data", entity);
                startActivityForResult(intent1, 1);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == 0) {
                // The chooser must return a serializable employee under "choose_employee", and its
                // name is shown. The "employee_code" string is read into a local only.
                employee = (EmployeeAllBean.ContentEntity.EmployelistEntity) data.getSerializableExtra("choose_employee");
                tv_employee_name.setText(employee.getName());
                String employeeCode =  data.getStringExtra("employee_code");

            } else if (requestCode == 1) {
                // The plan arrives under "programs", and its plan name is displayed.
                bean = (SalePlanForFollowFilterEntity.ContentBean) data.getSerializableExtra("programs");
                tv_program_name.setText(bean.getPlanName());

                Log.i("mydata","收到的方案数据--->"+bean.getPId());
            }


        }

    }

    /**
     * 通过 DatePickerDialog 选择日期
     */

    protected void chooseDate(final boolean flag) {
        // The picker opens at today rather than at the row's current date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Same padding as the start and end rows expect: the zero-based month gets 1
                // added, and month and day are padded to two digits; for example, monthOfYear 10
                // and day 3 end in -11-03.
                date = year + "-" + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth));
                if (flag) {
                    tv_start_date.setText(date);
                } else {
                    tv_end_date.setText(date);
                }
            }
        }, year, monthOfYear, dayOfMonth);

        dialog.show();
    }


}
