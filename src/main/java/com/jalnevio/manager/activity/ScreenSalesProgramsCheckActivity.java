/*
 * Lets the user set a date range, an employee, a customer and a sales state, then queries the
 * sales-plan check service and returns the parsed result to the calling screen. initData sets up
 * the views and click handlers. Each row tap either opens a date picker or starts a picker
 * activity for a result: request code 0 for an employee, 1 for a customer and 2 for a state. Their
 * replies fill the labels and the filter fields. The toolbar's confirm text calls submitData,
 * which checks the date order, sends the request, and hands the response to handleResult.
 * handleResult returns the entity as the "data" extra with RESULT_OK and then finishes.
 */
package com.jalnevio.manager.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.dao.SalesProgramsCheckDao;
import com.jalnevio.manager.entity.CustomerFollowUpEntity;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.entity.SalesProgramCheckEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;

/**
 * 销售方案核对日期筛选页面和信息页面
 */
@ContentView(R.layout.activity_screen_sales_programs_check)
public class ScreenSalesProgramsCheckActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ScreenSalesProgramsCheckActivity.class.getSimpleName();
    private RelativeLayout rl_start, rl_end, rl_employee, rl_customer, rl_state;
    private TextView tv_start_date, tv_end_date, tv_employee_name, tv_customer_name, tv_state;
    /**
     * employee_code and customer_code hold the codes picked in onActivityResult; date holds the
     * most recent yyyy-MM-dd string, written by both initView and the date picker.
     */
    private String employee_code, customer_code, date;
    /**
     * Stays 0 until a state is picked; submitData sends 0 as an empty string, meaning all states.
     */
    private int state;

    @Override
    protected void initData() {
        initView();
        initListener();
        /*默认全部为空*/
        employee_code = "";
        customer_code = "";
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("筛选");
        getmToolBarHelper().setRightText("确定");
        getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });
    }

    protected void submitData() {
        String startTime = tv_start_date.getText().toString();
        String endTime = tv_end_date.getText().toString();
        // Both texts are in yyyy-MM-dd form, because only initView and chooseDate write them.
        Date startDate = DateUtil.formateDateToStr(startTime);
        Date endDate = DateUtil.formateDateToStr(endTime);
        // Only a result of 1, meaning the start is after the end, blocks the request; equal dates
        // pass, so a single-day range is allowed.
        if (DateUtil.compareDate(startDate, endDate) == 1) {
            ToastUtil.showToast(this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT);
        } else {
            // For example, state 3 is sent as "3", while the default 0 is sent as "" so no state
            // filter is applied.
            String s = (state == 0 ? "" : state + "");//销售状态默认全部
            HttpUtils.getSalePlanCheck(startTime, endTime, employee_code, s, customer_code, new PzfwCommonCallback<String>(this) {
                @Override
                protected void onSuccessResult(String result) {
                    handleResult(result);
                }
            });
        }
    }

    protected void handleResult(final String result) {
        // The parsed entity goes into a single extra, so the caller reads it back from the "data"
        // key.
        SalesProgramCheckEntity salesProgramCheckEntity = JSON.parseObject(result, SalesProgramCheckEntity.class);
        Intent intent = new Intent();
        intent.putExtra("data", salesProgramCheckEntity);
        setResult(RESULT_OK, intent);
        // finish runs 100 ms after the result is set, through a Handler created on this thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }

    private void initView() {
        // Both dates start as today, so an untouched form queries just the current day.
        date = SystemUtil.getCurrentTime("yyyy-MM-dd");
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_start_date.setText(date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_end_date.setText(date);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_employee_name = (TextView) findViewById(R.id.tv_employee_name);
        tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
        rl_start = (RelativeLayout) findViewById(R.id.rl_start);
        rl_end = (RelativeLayout) findViewById(R.id.rl_end);
        rl_employee = (RelativeLayout) findViewById(R.id.rl_employee);
        rl_customer = (RelativeLayout) findViewById(R.id.rl_customer);
        rl_state = (RelativeLayout) findViewById(R.id.rl_state);
    }

    private void initListener() {
        rl_start.setOnClickListener(this);
        rl_end.setOnClickListener(this);
        rl_employee.setOnClickListener(this);
        rl_customer.setOnClickListener(this);
        rl_state.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The request codes used here must match the branches in onActivityResult: 0 for employee,
        // 1 for customer and 2 for state.
        switch (v.getId()) {
            case R.id.rl_state:
                Intent sIntent = new Intent(this, StateActivity.class);
                startActivityForResult(sIntent, 2);
                break;
            case R.id.rl_start:
                chooseDate(true);
                break;
            case R.id.rl_end:
                chooseDate(false);
                break;
            case R.id.rl_employee:
                Intent eIntent = new Intent(this, AllEmployeSortedActivity.class);
                startActivityForResult(eIntent, 0);
                break;
            case R.id.rl_customer:
                Intent cIntent = new Intent(this, AllCustomerSortedActivity.class);
                startActivityForResult(cIntent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so the earlier selections are kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                EmployeeAllBean.ContentEntity.EmployelistEntity intent =
                        (EmployeeAllBean.ContentEntity.EmployelistEntity) data.getSerializableExtra("choose_employee");
                // The name is only shown on screen; the code is what gets sent in the request.
                String employeeName = intent.getName();
                tv_employee_name.setText(employeeName);
                employee_code = intent.getCode();
            } else if (requestCode == 1) {
                CustomerFollowUpEntity.ContentEntity.MemberListEntity data_customer =
                        (CustomerFollowUpEntity.ContentEntity.MemberListEntity) data.getSerializableExtra("customer");

                tv_customer_name.setText(data_customer.getName());
                customer_code = data_customer.getCode();
            } else if (requestCode == 2) {
                // If the reply has no state extra, -1 is used; statusId2Name turns the id into the
                // label shown.
                state = data.getIntExtra("state", -1);
                String s = SalesProgramsCheckDao.statusId2Name(state);
                tv_state.setText(s);
            }
        }
    }

    /**
     * 日期选择
     *
     * @param flag true为开始时间，false为结束时间
     */
    protected void chooseDate(final boolean flag) {
        // The dialog always opens on today's date, not on the date already shown in the field.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, so 1 is added, and single digits get a leading
                // zero. For example, monthOfYear 2 and dayOfMonth 5 give "-03-05".
                date = year + "-" + (monthOfYear + 1 <= 9 ? "0" + (monthOfYear + 1) : monthOfYear + 1
                ) + "-" + (dayOfMonth <= 9 ? "0" + dayOfMonth : dayOfMonth);
                // flag selects which label gets the date; the shared date field is overwritten
                // either way.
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
