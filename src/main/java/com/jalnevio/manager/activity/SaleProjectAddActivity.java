/*
 * Collects a new sales plan for a customer archive passed in the intent: a plan name, an analysis
 * person, an analysis time, text content and an optional voice recording. The toolbar save action
 * opens a confirmation dialog whose confirm button runs submitData, which calls checkData to
 * validate the inputs and build a SalePlanDetailEntity.ContentBean. The analysis person starts as
 * the current employee and can be replaced through AllEmployeSortedActivity, whose result returns
 * in onActivityResult. The analysis time is picked with a date dialog followed by a time dialog.
 * Recording, playback and deletion share one RecordPopupWindow field, and onDestroy removes the
 * recording and its temporary files.
 */
package com.jalnevio.manager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.cusview.ButtonApply;
import com.jalnevio.manager.cusview.ButtonDefault;
import com.jalnevio.manager.cusview.MP3PlayerPopupWindow;
import com.jalnevio.manager.cusview.RecordPopupWindow;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity;
import com.jalnevio.manager.entity.SalePlanDetailEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.DialogUtils;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.jalnevio.manager.utils.ToastUtil;

import java.io.File;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_sale_plan_add)
public class SaleProjectAddActivity extends BaseActivity {
    private TextView tvAnalysisPerson;
    private RelativeLayout rlAnalysisTime;
    private RelativeLayout rlAnalysisPerson;
    private RelativeLayout rlSalePlanStatus;
    private RelativeLayout rlSaleFollowRelated;
    private TextView tvAnaylsisTime;
    private EditText etSalePlanName;
    private EditText etSalePlanContent;
    /**
     * Analysis person. It starts as the current employee and is replaced by the employee chosen in
     * the picker; checkData reads its code.
     */
    private EmployeeAllBean.ContentEntity.EmployelistEntity employee;

    /**
     * Holds the formatted day from the date dialog until the time dialog appends the time to it.
     */
    private String date;
    private String time;
    /**
     * Customer archive read from the intent extra "data". Its name goes into the toolbar title,
     * and its code and name go into the built plan.
     */
    private SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity entity;
    private ButtonDefault btIsMajor;
    private ButtonApply btApplay;
    private ImageView iv_record;
    private TextView tvRecordDelete;
    private TextView tvTimePlayMP3;
    /**
     * Request code for the employee picker. onActivityResult compares against it, so changing it
     * affects both sides.
     */
    public static int ADD_SALE_PLAN_CODE = 0;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Shared by the record, play and delete handlers, checkData, submitData and onDestroy. The
     * record handler may replace it with a new instance.
     */
    private RecordPopupWindow popupWindowMP3Record;
    private MP3PlayerPopupWindow popupWindowMP3Player;
    private SalePlanDetailEntity.ContentBean entityFromSalePlanList;
    private String flag;
    private void initView() {
        // Dereferences entity, so entity must already be set from the intent by initData before
        // initView runs.
        getmToolBarHelper().setToolBarTitle("销售方案-" + entity.getName());
        getmToolBarHelper().setRightText("保存").setTvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog();
            }
        });
        employee= EmployeeDao.getMySelf(this);
        iv_record= (ImageView) findViewById(R.id.iv_record);
        tvTimePlayMP3= (TextView) findViewById(R.id.tv_record_complete_time);
        etSalePlanName = (EditText) findViewById(R.id.et_sale_plan_name);
        tvAnalysisPerson = (TextView) findViewById(R.id.tv_employee_name);
        tvAnalysisPerson.setText(employee.getName());
        tvAnaylsisTime = (TextView) findViewById(R.id.tv_sale_analysis_time);
        rlSalePlanStatus = (RelativeLayout) findViewById(R.id.rl_sale_plan_status);
        rlSalePlanStatus.setVisibility(View.GONE);
        rlSaleFollowRelated = (RelativeLayout) findViewById(R.id.rl_sale_project_related);
        rlSaleFollowRelated.setVisibility(View.GONE);
        etSalePlanContent = (EditText) findViewById(R.id.et_sale_plan_content);
        tvRecordDelete = (TextView) findViewById(R.id.tv_record_delete);
        rlAnalysisPerson = (RelativeLayout) findViewById(R.id.rl_analysis_employee_name);
        rlAnalysisTime = (RelativeLayout) findViewById(R.id.rl_analysis_time);
        // Starts the analysis time at the current date-time, in the same DateUtil format that
        // checkData uses for the add and update times.
        tvAnaylsisTime.setText(getCurrentDate());
        btIsMajor = (ButtonDefault) findViewById(R.id.bt_default);
        btApplay = (ButtonApply) findViewById(R.id.bt_apply_change);
        popupWindowMP3Record=new RecordPopupWindow(this, "saleplan");
        // 开始录音

        iv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new recording is allowed only when the current popup has no MP3 file. In that
                // case it is replaced by a fresh popup with the same "saleplan" tag. Otherwise a
                // toast asks the user to delete the existing recording first.
                if(!popupWindowMP3Record.hasMP3File()){
                    popupWindowMP3Record=null;
                    popupWindowMP3Record=new RecordPopupWindow(SaleProjectAddActivity.this, "saleplan");
                    popupWindowMP3Record.showPopupWindow(v);
                }else{
                    ToastUtil.showShortToast(SaleProjectAddActivity.this,"已有录音，如想重新录入，请删除已又录音！");
                }
            }
        });
        // 播放录音
        tvTimePlayMP3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Playback needs an existing recording. Each tap creates a new player popup for
                // the current MP3 file.
                if(popupWindowMP3Record!=null && popupWindowMP3Record.hasMP3File()){
                    ToastUtil.showShortToast(SaleProjectAddActivity.this,"开始播放");
                    popupWindowMP3Player = new MP3PlayerPopupWindow(SaleProjectAddActivity.this,popupWindowMP3Record.getMP3File());
                    popupWindowMP3Player.showPopupWindow(v);
                }
            }
        });
        tvRecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindowMP3Record!=null && popupWindowMP3Record.hasMP3File()){
                    if(popupWindowMP3Record.getMP3File()!=null){
                        // Deletes only the file on disk. The popup instance stays in place, so
                        // later hasMP3File checks decide whether a new recording may start.
                        popupWindowMP3Record.getMP3File().delete();
                        ToastUtil.showLongToast(SaleProjectAddActivity.this, "删除成功");
                    }
                }
            }
        });
        rlAnalysisPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SaleProjectAddActivity.this, AllEmployeSortedActivity.class);
                startActivityForResult(intent, ADD_SALE_PLAN_CODE);
            }
        });
        rlAnalysisTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
    }


    @Override
    protected void initData() {
       // Restores the customer archive passed by the caller; a missing extra leaves entity null.
       entity = (SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity) getIntent().getSerializableExtra("data");
    }


    @Override
    protected void initActionBar() {
    }

    protected void submitData() {
        // checkData returns null whenever validation fails and has already shown its own toast, so
        // nothing else happens in that case.
        SalePlanDetailEntity.ContentBean contentEntity = checkData();
        if (contentEntity!=null) {
            File file = popupWindowMP3Record.getMP3File();
            if (file==null) {
                // With no recording, a File with an empty path replaces null.
                file = new File("");
            }
        }
    }


    /**
     * 弹出提示框
     */
    protected void showMessageDialog() {
        DialogUtils.createMessageIOSDialog(SaleProjectAddActivity.this, "保存成功", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Only warns with a toast and never stops the caller. Callers must check emptiness again
     * themselves when an empty value has to block saving.
     */
    private void isNull(String name, String field) {
        if (TextUtils.isEmpty(field) == true) {
            ToastUtil.showLongToast(this, name + "不能为空！");
        }
    }
    /**
     * Returns null in three cases: an empty plan name, a null analysis person, or empty content
     * together with no recording. For example, name "A", empty content and no MP3 file gives a
     * toast and null. An empty analysis time only warns and still lets the bean be built.
     */
    private SalePlanDetailEntity.ContentBean checkData() {
        SalePlanDetailEntity.ContentBean contentBean = null;
        String salePlanName = etSalePlanName.getText().toString();
        isNull("方案名称", salePlanName);
        if (TextUtils.isEmpty(salePlanName)) {
            return null;
        }
        if (employee == null) {
            ToastUtil.showLongToast(this, "分析人员不能为空！");
        } else {
            String analysisTime = tvAnaylsisTime.getText().toString();
            isNull("分析时间", analysisTime);

            String planContent = etSalePlanContent.getText().toString();
            if(TextUtils.isEmpty(planContent) && popupWindowMP3Record.getMP3File()==null){
                ToastUtil.showLongToast(SaleProjectAddActivity.this,"方案详情或者语音备忘录必须填写一个！");
            }else{
                contentBean = new SalePlanDetailEntity.ContentBean();
                contentBean.setsP_StatusCode(4);//给4  未通过
                contentBean.setUpdateTime(DateUtil.getCurrentDateTime());
                contentBean.setAddDate(DateUtil.getCurrentDateTime());
                contentBean.setSalePlanName(salePlanName);

                // Only codes and names identify people; every id field is set to 0.
                contentBean.setAnalysisPersonId(0);
                contentBean.setAnalysisPersonCode(employee.getCode());
                contentBean.setAnalysisPersonName(tvAnalysisPerson.getText().toString());

                contentBean.setAnalysisTime(analysisTime);
                contentBean.setIsMajor(false);
                contentBean.setActive(true);

                contentBean.setDeleteState(false);

                contentBean.setPlanContent(planContent);

                contentBean.setShopCode(UserInfo.getInstance(this).getShopCode());
                contentBean.setShopName(SharedpreferencesUtil.getString(this,"shopName"));

                EmployeeAllBean.ContentEntity.EmployelistEntity createUser = EmployeeDao.getMySelf(this);
                if(createUser!=null){
                    contentBean.setCreatePersonCode(createUser.getCode());
                    contentBean.setCreatePersonId(0);
                    contentBean.setCreatePersonName(createUser.getName());
                }
                contentBean.setCustomerId(0);
                contentBean.setCustomerCode(entity.getCode());
                contentBean.setCustomerName(entity.getName());

                // Divides the recorder's time by 1000 and truncates. For example, 12500 becomes
                // 12.
                contentBean.setPlanVoiceLenth((int) (popupWindowMP3Record.getRecordTime()/1000));
                // Both status setters end at 2 before return, so the 4 set earlier is not what the
                // bean carries.
                contentBean.setsP_StatusCode(2);//销售方案状态 -- 此处先给2 code 审核中
                contentBean.setSP_StatusCode(2);//service的 方案状态 -- 此处先给2 code 审核中
                contentBean.setLastmodifierCode(createUser.getCode());
                contentBean.setLastmodifierName(createUser.getName());
            }

        }
        return contentBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the employee picker is handled. The "choose_employee"
        // extra replaces the analysis person and its label, so data must be present when the
        // result is OK.
        if (Activity.RESULT_OK == resultCode && requestCode == ADD_SALE_PLAN_CODE) {
            employee = (EmployeeAllBean.ContentEntity.EmployelistEntity) data.getSerializableExtra("choose_employee");
            tvAnalysisPerson.setText(employee.getName());
        }
    }

    /**
     * The dialogs open at the current date and time, and choosing a date immediately opens the
     * time dialog.
     */
    private void chooseDate() {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // Calendar months are 0-based, so the month is incremented and then zero-padded.
                // For example, monthOfYear 2 and dayOfMonth 5 become "-03-05".
                date = year + "-"
                        + ((monthOfYear + 1) > 9 ? (monthOfYear + 1) : "0" + (monthOfYear + 1)) + "-"
                        + (dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth));
                chooseTime();
            }
        }, mYear, mMonth, mDay) {
            // Replaces onStop with an empty body, so the dialog's own stop handling is skipped.
            @Override
            protected void onStop() {
                // 不调用 super.onStop()
            }
        };
        dpd.show();
    }


    /**
     * In this file chooseTime is reached only from onDateSet, so date already holds the picked day
     * when the text is joined.
     */
    protected void chooseTime() {
        Calendar calendar = Calendar.getInstance();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog tpd = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                String hourStr = "";
                if (hour < 10) {
                    hourStr = "0" + hour;
                } else {
                    hourStr = "" + hour;
                }

                String minuteStr = "";
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = "" + minute;
                }


                // Pads both parts to two digits in 24-hour form. For example, hour 9 and minute 7
                // give "09:07", so the label reads the date, a space, then the time.
                time = hourStr + ":" + minuteStr;
                String finalDate = date + " " + time;
                tvAnaylsisTime.setText(finalDate);
            }
        }, mHour, mMinute, true);
        tpd.show();
    }
    private String getCurrentDate() {
        return DateUtil.getCurrentDateTime();
    }

    private void showHintDialog() {
        // The confirm listener runs submitData; the second listener does nothing, so cancelling
        // just closes the dialog.
        DialogUtils.createMessageIOSDialog(SaleProjectAddActivity.this, "是否保存当前内容，保存后将不能再做修改", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup order: dismiss the player, delete the recorded MP3 file, then remove the
        // recorder's temporary files.
        if(popupWindowMP3Player!=null){
            popupWindowMP3Player.dismissPopupWindow();
        }
        if(popupWindowMP3Record!=null && popupWindowMP3Record.hasMP3File()){
            popupWindowMP3Record.getMP3File().delete();
        }
        if(popupWindowMP3Record!=null){
            popupWindowMP3Record.deleteAllFileTemp();
        }
    }

}
