/*
 * Collects a date range and an optional customer as a filter for the return-visit plan list. Both
 * dates start as today in yyyy-MM-dd form. Tapping a date row opens a picker that rewrites that
 * row. Tapping the customer row opens a customer list, and its pick comes back through
 * onActivityResult with request code 0. The toolbar's confirm text runs submit, which checks the
 * range before handing off to submitData, while HandleResult turns a JSON reply into a
 * MakeReturnPlanEntity, returns it to the caller and closes the screen.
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
import com.jalnevio.manager.entity.CustomerFollowUpEntity;
import com.jalnevio.manager.entity.MakeReturnPlanEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 制定回访计划筛选
 */

@ContentView(R.layout.activity_screen_make_visiting_plan)
public class ScreenMakeVisitingPlanActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_start_date)
    private TextView tv_start_date;
    @ViewInject(R.id.tv_end_date)
    private TextView tv_end_date;

    @ViewInject(R.id.rl_start)
    private RelativeLayout rl_start;
    @ViewInject(R.id.rl_end)
    private RelativeLayout rl_end;
    @ViewInject(R.id.rl_customer)
    private RelativeLayout rl_customer;
    @ViewInject(R.id.tv_customer_name)
    private TextView tv_customer_name;

    /**
     * Filled only from the customer picker's result, and null until a customer is chosen.
     */
    private String customerCode;
    private String customerName;

    /**
     * Shared scratch string: it holds today's date after initView and the last picked date after a
     * picker closes.
     */
    private String date;

    /**
     * Day count between start and end, set by submit once both order checks pass.
     */
    private int daysDifference;


    @Override
    protected void initData() {
        getmToolBarHelper().setToolBarTitle("筛选");
        initView();
        initListener();
    }

    @Override
    protected void initActionBar() {
        // The confirm button is the only path into submit, and from there into submitData.
        getmToolBarHelper().setRightText("确定").setTvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

    }

    protected void submit() {
        String startTime = tv_start_date.getText().toString();
        String endTime = tv_end_date.getText().toString();

        // Parses the yyyy-MM-dd text shown in the two rows, as written either by initView or by
        // the picker.
        Date startDate = DateUtil.formateDateToStr(startTime);
        Date endDate = DateUtil.formateDateToStr(endTime);

        int compareDate = DateUtil.compareDate(startDate, endDate);

        // compareDate returning 1 rejects a start after the end; the before check below guards the
        // same rule again with its own message.
        if (compareDate == 1) {
            ToastUtil.showToast(this,"开始日期不能大于结束日期",Toast.LENGTH_SHORT);
            return;
        } else {
            try {
                if (endDate.before(startDate)) {
                    ToastUtil.showToast(this,"结束时间不能小于开始时间",Toast.LENGTH_SHORT);
                    return;
                }
                // daysBetween can throw ParseException, and the catch below only prints it, so
                // control still reaches submitData. A result of 31 passes and 32 is refused.
                daysDifference = DateUtil.daysBetween(startDate, endDate);
                if (daysDifference > 31) {
                    ToastUtil.showToast(this,"查询天数不能大于31天",Toast.LENGTH_SHORT);
                    return;
                }

            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }

        // Reached when all checks pass, and also when daysBetween throws.
        submitData();


    }

    private void initView() {
        // Both rows default to today's date, in the same pattern the picker writes.
        date = SystemUtil.getCurrentTime("yyyy-MM-dd");
        tv_start_date.setText(date);
        tv_end_date.setText(date);
    }

    private void initListener() {
        rl_start.setOnClickListener(this);
        rl_end.setOnClickListener(this);
        rl_customer.setOnClickListener(this);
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
            case R.id.rl_customer:
                // 跳转到筛选客户界面
                Intent intent = new Intent(ScreenMakeVisitingPlanActivity.this, AllCustomerSortedActivity.class);
                // Request code 0 is the only code onActivityResult acts on.
                startActivityForResult(intent, 0);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            // The customer list must return a serializable MemberListEntity under "customer"; its
            // code is kept and its name is both kept and shown.
            CustomerFollowUpEntity.ContentEntity.MemberListEntity memberListEntity = (CustomerFollowUpEntity.ContentEntity.MemberListEntity) data.getSerializableExtra("customer");
            customerCode = memberListEntity.getCode();
            customerName = memberListEntity.getName();
            tv_customer_name.setText(customerName);
        }

    }

    private void submitData() {
    }

    protected void HandleResult(String result) {

        // fastjson maps the reply onto MakeReturnPlanEntity, and the bean goes back under
        // "resultData" with "isFlush" set to true.
        MakeReturnPlanEntity bean = JSON.parseObject(result, MakeReturnPlanEntity.class);
        Log.i("mydata", "制定回访计划筛选--->" + bean.toString());

        Intent intent = new Intent();
        intent.putExtra("resultData", bean);
        intent.putExtra("isFlush", true);
        setResult(RESULT_OK, intent);
        // finish runs 100 ms later on the current thread's looper, after setResult has already
        // stored the reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ScreenMakeVisitingPlanActivity.this.finish();

            }
        }, 100);

    }

    /**
     * 通过 DatePickerDialog 选择日期
     */

    protected void chooseDate(final boolean flag) {
        // The dialog always opens at today's date, not at the date already shown in the row.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Month is zero-based, so 1 is added, and month and day below 10 get a leading
                // zero; for example, monthOfYear 2 and day 5 end in -03-05.
                date = year + "-" + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth));
                // flag picks the row: true writes the start date and false writes the end date.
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
