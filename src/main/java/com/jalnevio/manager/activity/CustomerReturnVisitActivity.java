/*
 * An Android screen for editing one customer return-visit record. It receives the record through
 * the launching Intent and fills the predicted and actual visit fields from it. A switch marks the
 * visit as handled; it enables the content inputs and lets the date and employee rows open their
 * pickers. The isPreDate and isPreEmployee flags are set by the row click listeners and read later
 * by the picker callbacks and onActivityResult, so each choice lands in the predicted or the
 * actual fields. Saving validates the actual content and date, posts everything through
 * HttpUtils.editReturnVisit, and shows a message dialog whose button closes the screen.
 */
package com.jalnevio.manager.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.cusview.SwitchImageView;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.entity.CustomerReturnEntity;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.entity.ResultEntity;
import com.jalnevio.manager.utils.DialogUtils;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ToastUtil;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 事件修改界面
 */
@ContentView(R.layout.activity_customer_return_visit)
public class CustomerReturnVisitActivity extends BaseActivity {
    public static final String FLAG_CUSTOMER_RETURN = "customer_return";
    /**
     * Extra key under which the caller must put a serializable CustomerReturnEntity.ContentEntity;
     * initData reads it and initView uses it without a null check.
     */
    public static final String FLAG_CONTENT = "flag_cutomer_content";
    /**
     * Request code for the employee picker; onActivityResult only handles results carrying this
     * code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Extra key sent as true to AllEmployeSortedActivity when it is opened to choose an employee.
     */
    public static final String FLAG = "flag";
    @ViewInject(R.id.siv_setting)
    protected SwitchImageView siv_setting;//拜访开关
    @ViewInject(R.id.et_pre_return_content)
    protected EditText et_pre_return_content;//预计内容
    @ViewInject(R.id.et_real_return_content)
    protected EditText et_pre_return_content_real;//实际内容
    @ViewInject(R.id.layout_pre_employee)
    protected RelativeLayout layout_pre_employee;
    @ViewInject(R.id.layout_pre_date)
    protected RelativeLayout layout_pre_date;
    @ViewInject(R.id.layout_real_employee)
    protected RelativeLayout layout_real_employee;
    @ViewInject(R.id.layout_real_date)
    protected RelativeLayout layout_real_date;
    @ViewInject(R.id.tv_customer_date_content)
    protected TextView tv_customer_date_content;//预计拜访日期
    @ViewInject(R.id.tv_customer)
    protected TextView tv_customer;
    @ViewInject(R.id.tv_customer_employee_name)
    protected TextView tv_customer_employee_name;
    @ViewInject(R.id.tv_event_time)
    protected TextView tv_event_time;
    @ViewInject(R.id.tv_predict_time)
    protected TextView tv_predict_time;
    @ViewInject(R.id.tv_customer_employee_name_real)
    protected TextView tv_customer_employee_name_real;
    @ViewInject(R.id.tv_customer_date_content_real)
    protected TextView tv_customer_date_content_real;
    @ViewInject(R.id.rl_event_remind)
    protected RelativeLayout rl_event_remind;
    /**
     * Holds only the actual date part; the actual time lives in tv_predict_time and the two are
     * joined in submit.
     */
    protected String date;//实际拜访日期
    protected CustomerReturnEntity.ContentEntity entity;//接收从上一个界面传入的跟进列表数据
    protected String employeeName;//实际拜访人姓名
    /**
     * Set only when the record has no actual visitor (falls back to the current user) or after a
     * pick, otherwise it stays null and is sent that way.
     */
    protected String employeeCode;//实际拜访人编码
    /**
     * Written by the date row listeners just before the picker opens, and read in both the date
     * and the time callbacks.
     */
    private boolean isPreDate; //当前选择的是否为预计日期
    /**
     * Written by the employee row listeners before launching the picker, and read in
     * onActivityResult to decide which fields receive the result.
     */
    private boolean isPreEmployee;//当前选择的是否为预计拜访人
    /**
     * Mirrors the switch state and gates every date and employee picker.
     */
    private boolean isHandle;
    /**
     * Only assigned from an employee pick, so it stays null unless the predicted employee is
     * chosen again.
     */
    private String employeePreCode;
    private String employeePreName;
    /**
     * Current user from EmployeeDao, used as the default actual visitor.
     */
    protected EmployeeAllBean.ContentEntity.EmployelistEntity empByMobile;


    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("事件处理");
        getmToolBarHelper().setRightText("保存").setTvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(v);
            }
        });
    }

    @Override
    protected void initData() {
        entity = (CustomerReturnEntity.ContentEntity) getIntent().getSerializableExtra(FLAG_CONTENT);
        // Loaded before initView because initView falls back to this user when the record has no
        // actual visitor.
        empByMobile = EmployeeDao.getMySelf(this);
        initView();
        listener();
    }

    protected void initView() {
        tv_customer_date_content.setText(entity.getPredictVisitDate());
        tv_customer_employee_name.setText(entity.getPredictVisitEmploy());
        et_pre_return_content.setText(entity.getPredictVisitContent());
        tv_customer.setText(entity.getMemberName());
        date = entity.getRealVisitDate();
        tv_customer_date_content_real.setText(date);
        // With no actual visitor, the current user becomes the default, and the name is written
        // back into the entity so the label set below shows it.
        if (TextUtils.isEmpty(entity.getRealVisitEmploy())) {
            employeeCode = empByMobile.getCode();
            employeeName = empByMobile.getName();
            entity.setRealVisitEmploy(employeeName);
        } else {
            employeeName = entity.getRealVisitEmploy();
        }
        employeePreName = entity.getPredictVisitEmploy();
        tv_customer_employee_name_real.setText(entity.getRealVisitEmploy());
        et_pre_return_content_real.setText(entity.getRealVisitContent());
        tv_customer.setText(entity.getMemberName());

        String isVisit = entity.getIsVisit();
        // Boolean.valueOf yields true only for "true" in any letter case; null or any other text
        // gives false, so the switch starts off.
        isHandle = Boolean.valueOf(isVisit);
        siv_setting.setSwitchStatus(isHandle);
        setEnable(isHandle);

    }


    private void listener() {
        siv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEditable();
            }
        });
        layout_pre_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPreDate = true;
                // The flag is recorded even when the switch is off, but the picker only opens
                // while isHandle is true.
                if (isHandle) {

                    chooseDate(v);
                }
            }
        });
        layout_pre_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPreEmployee = true;
                if (isHandle) {
                    chooseEmploye(v);
                }
            }
        });
        layout_real_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPreDate = false;
                if (isHandle) {
                    chooseDate(v);
                }

            }
        });
        layout_real_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPreEmployee = false;
                if (isHandle) {

                    chooseEmploye(v);
                }
            }
        });
    }

    private void changeEditable() {
        // Toggles first and then reads the new status, so isHandle and the inputs follow the
        // switch after the click.
        siv_setting.changeSwitchStatus();
        boolean b = siv_setting.getSwitchStatus();

        if (b) {
            isHandle = true;
            setEnable(true);
        } else {
            isHandle = false;
            setEnable(false);
        }


    }


    /**
     * 使EditText可用或不可用
     *
     * @param isEnable true，可用;false,不可用
     */
    public void setEnable(boolean isEnable) {
        /* 设置EditText是否可用 */
        et_pre_return_content.setEnabled(isHandle);
        // The predicted input follows the isHandle field; both callers set isHandle to the same
        // value before calling, so both inputs end up with one state.
        et_pre_return_content_real.setEnabled(isEnable);
    }


    /**
     * 选择拜访员工
     */
    protected void chooseEmploye(View v) {
        // The result comes back in onActivityResult under REQUEST_CODE with the chosen employee
        // under "choose_employee".
        Intent intent1 = new Intent(this, AllEmployeSortedActivity.class);
        intent1.putExtra(FLAG, true);
        startActivityForResult(intent1, REQUEST_CODE);
    }

    protected void chooseDate(View v) {
        // The date picker opens on today's date.
        final Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR);
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The month from the picker is zero-based, hence +1, and no zero padding is added:
                // monthOfYear 2 and dayOfMonth 5 give "year-3-5".
                String day = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                if (isPreDate) {
                    tv_customer_date_content.setText(day);
                } else {
                    date = day;
                    tv_customer_date_content_real.setText(date);
                }
                // The time picker always opens right after a date is set, so a date and time are
                // chosen as one step.
                chooseTime();
            }
        }, mYear, mMonth, mDay) {
            @Override
            protected void onStop() {
            }
        };
        dialog.show();
    }

    protected void chooseTime() {
        final Calendar c1 = Calendar.getInstance();
        // 24-hour picker starting at the current hour and minute.
        final int mHour = c1.get(Calendar.HOUR_OF_DAY);
        final int mMinute = c1.get(Calendar.MINUTE);
        TimePickerDialog dialog1 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String s = "";
                // Hour and minute are padded to two digits, so 9 and 5 become "09:05".
                if (hourOfDay < 10) {
                    s = "0" + hourOfDay;
                } else {
                    s = "" + hourOfDay;
                }
                String m = "";
                if (minute < 10) {
                    m = "0" + minute;
                } else {
                    m = "" + minute;
                }
                String time = s + ":" + m;
                if (isPreDate) {
                    // For the predicted visit the time is appended to the date text just written,
                    // while the actual time is kept apart in tv_predict_time.
                    tv_customer_date_content.setText(tv_customer_date_content.getText() + " " + time);
                } else {
                    tv_predict_time.setText(time);
                }
            }
        }, mHour, mMinute, true) {
            @Override
            protected void onStop() {
            }
        };
        dialog1.show();
    }


    /**
     * 提交
     */
    protected void submit(View v) {
        String realVisitContent = et_pre_return_content_real.getText().toString();
        String visitCode = entity.getReturnVisitCode();
        String realVisiDate = date;
        String realVisiTime = tv_predict_time.getText().toString();
        // Date and time joined with a space, e.g. "year-3-5 09:05"; if no time was picked, the
        // label's current text is used.
        String relVisiDateTime = realVisiDate + " " + realVisiTime;
        // The predicted value is taken from the label text, which includes any appended time.
        String predictVisitDate = tv_customer_date_content.getText().toString();
        // Sent as the string "true" or "false".
        String isVisit = siv_setting.getSwitchStatus() + "";
        String deleteState = "false";
        String preEmployeeCode = employeePreCode;
        String preEmployeeName = employeePreName;
        // The creator code is sent as this fixed value.
        String empCode = "manager";

        // Only the actual content and the actual date are checked, in that order, and the first
        // empty one stops the save with a toast.
        if (TextUtils.isEmpty(realVisitContent)) {
            ToastUtil.showLongToast(this, "实际内容不能为空！");
        } else if (TextUtils.isEmpty(realVisiDate)) {
            ToastUtil.showLongToast(this, "实际日期不能为空！");
        } else {
            // The predicted content is read straight from its input at call time; the employee
            // fields come from the state kept by initView and onActivityResult.
            HttpUtils.editReturnVisit(employeeName, employeeCode, realVisitContent, et_pre_return_content.getText().toString(), visitCode, relVisiDateTime, predictVisitDate, isVisit, deleteState, preEmployeeCode, preEmployeeName, empCode, new PzfwCommonCallback<String>(this) {
                @Override
                protected void onSuccessResult(String s) {
                    // The reply is parsed as a ResultEntity and its content is shown in the
                    // closing dialog.
                    ResultEntity entity1 = JSON.parseObject(s, ResultEntity.class);

                    showMyDialog(entity1.getContent());
                    changeState();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // The error message is shown in a dialog only when isOnCallback is true, after
                    // the base callback's own handling.
                    if (isOnCallback) {
                        showMyDialog(ex.getMessage());
                    }
                }

                @Override
                public boolean isShowDialog() {
                    return true;
                }
            });
        }
    }

    private void changeState() {
        boolean b = siv_setting.getSwitchStatus();
        if (b)
            siv_setting.setSwitchStatus(true);
        else
            siv_setting.setSwitchStatus(false);
    }


    /**
     * 提交后弹出框
     *
     * @param des 弹出框内容
     */
    protected void showMyDialog(String des) {
        // The dialog's button finishes the activity, so both success and shown errors end the
        // screen.
        DialogUtils.createMessageIOSDialog(CustomerReturnVisitActivity.this, des, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or an empty result leaves all fields unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    EmployeeAllBean.ContentEntity.EmployelistEntity entitye = (EmployeeAllBean.ContentEntity.EmployelistEntity) data.getSerializableExtra("choose_employee");
                    // The flag set by the tapped row picks the target: a predicted pick updates
                    // employeePreCode and employeePreName, an actual pick updates employeeName and
                    // employeeCode.
                    if (isPreEmployee) {
                        employeePreCode = entitye.getCode();
                        employeePreName = entitye.getName();
                        tv_customer_employee_name.setText(employeePreName);
                    } else {
                        employeeName = entitye.getName();
                        employeeCode = entitye.getCode();
                        tv_customer_employee_name_real.setText(employeeName);
                    }

                    break;
            }
        }
    }
}
