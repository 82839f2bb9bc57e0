/*
 * Lets the user edit an existing sales plan passed in through the launching Intent, then validate
 * it and write the edits back into that same entity object. initData loads the entity, fills the
 * form and then calls initView, which wires the click handlers. The analysis person comes from
 * AllEmployeSortedActivity through onActivityResult. The analysis time comes from a date picker
 * followed by a time picker. A voice memo can be recorded, played or deleted, and isChangeVoice
 * and isDeleteVoice track what happened to it so that submitData, run from the toolbar's save
 * text, can update the voice length and URL to match.
 */
package com.jalnevio.manager.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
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
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.cusview.ButtonOver;
import com.jalnevio.manager.cusview.MP3PlayerPopupWindow;
import com.jalnevio.manager.cusview.RecordPopupWindow;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.entity.SalePlanDetailEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.DialogUtils;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.StringUtils;
import com.jalnevio.manager.utils.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sale_plan_no_pass)
public class SaleProjectNoPassActivity extends BaseActivity {

    @ViewInject(R.id.iv_icin_relative)
    private ImageView ivRelativeGoto;
    @ViewInject(R.id.tv_sale_follow_count)
    private TextView tvSaleFollowCount;
    private String titleName;
    @ViewInject(R.id.et_sale_plan_name)
    private EditText etSalePlanName;
    @ViewInject(R.id.tv_sale_analysis_time)
    private TextView tvAnaylsisTime;
    @ViewInject(R.id.et_sale_plan_content)
    private EditText etSalePlanContent;
    /**
     * Request code used both when starting the employee picker and when matching its result in
     * onActivityResult; it is a public non-final static, so reassigning it anywhere changes both
     * sides together.
     */
    public static int ADD_SALE_PLAN_CODE = 0;
    @ViewInject(R.id.rl_analysis_employee_name)
    private RelativeLayout rlAnalysisPerson;
    @ViewInject(R.id.tv_employee_name)
    private TextView tvAnalysisPerson;
    @ViewInject(R.id.bt_over)
    private ButtonOver btOver;
    /**
     * Analysis person for the plan. It is seeded from the entity's code and name, replaced by the
     * picker result, and checkData refuses to save while it is null.
     */
    private EmployeeAllBean.ContentEntity.EmployelistEntity employee;

    /**
     * Filled by the date picker as year-MM-dd and by the time picker as HH:mm, then joined with a
     * space into the analysis time label.
     */
    private String date;
    private String time;
    @ViewInject(R.id.rl_sale_project_related)
    private RelativeLayout rlSaleFollowRelated;
    @ViewInject(R.id.rl_analysis_time)
    private RelativeLayout rlAnalysisTime;
    @ViewInject(R.id.iv_record)
    private ImageView iv_record;
    @ViewInject(R.id.tv_record_complete_time)
    private TextView tvTimePlayMP3;
    @ViewInject(R.id.tv_record_delete)
    private TextView tvRecordDelete;
    private RecordPopupWindow popupWindowMP3Record;
    private MP3PlayerPopupWindow popupWindowMP3Player;
    /**
     * Plan received from the Intent; checkData writes the edited values straight into this object
     * and returns it rather than a copy.
     */
    private SalePlanDetailEntity.ContentBean entityFromSalePlanList;
    // false 表示没有改变  true 表示改变
    private boolean isChangeVoice;
    /**
     * Set when the user confirms deleting the memo, and cleared in submitData when a local
     * recording exists, so a new recording made after a delete wins over the delete.
     */
    private boolean isDeleteVoice;

    @Override
    protected void initActionBar() {
        // The toolbar's right-hand text acts as the save button; everything happens in submitData.
        getmToolBarHelper().setRightText("保存").setTvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });

    }


    private void initView() {


        // The employee is rebuilt from the entity only when a code is present; otherwise it stays
        // null and checkData asks for one to be chosen.
        if(!TextUtils.isEmpty(entityFromSalePlanList.getAnalysisPersonCode())) {
            employee=new EmployeeAllBean.ContentEntity.EmployelistEntity();
            employee.setCode(entityFromSalePlanList.getAnalysisPersonCode());
            employee.setName(entityFromSalePlanList.getAnalysisPersonName());
        }
        // Created before the first click so the delete handler, submitData and onDestroy always
        // have a recorder instance to call.
        popupWindowMP3Record = new RecordPopupWindow(SaleProjectNoPassActivity.this, "saleplan");
        initPlayAndRecord();
        iv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh recorder is built on every tap before checking for an existing file.
                // When one exists, isChangeVoice is put back to false and a toast asks the user to
                // delete the old recording first.
                popupWindowMP3Record = new RecordPopupWindow(SaleProjectNoPassActivity.this, "saleplan");
                isChangeVoice = true;
                if (popupWindowMP3Record.hasMP3File()) {
                    isChangeVoice = false;
                    ToastUtil.showShortToast(SaleProjectNoPassActivity.this, "已有录音，如想重新录入，请删除已又录音！");

                } else {
                    popupWindowMP3Record.showPopupWindow(v);
                    // Rebinding after opening the recorder matters because isChangeVoice is now
                    // true, so the length label switches from the server URL to the local
                    // recording.
                    initPlayAndRecord();
                }
            }
        });

        // A plan with zero follow-ups hides the arrow on the related row.
        if (entityFromSalePlanList.getFollowCount() == 0) {
            ivRelativeGoto.setVisibility(View.INVISIBLE);

        }

        rlSaleFollowRelated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvRecordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteMessage();

            }
        });

        rlAnalysisPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SaleProjectNoPassActivity.this, AllEmployeSortedActivity.class);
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

    private void showDeleteMessage() {
        DialogUtils.createMessageIOSDialog(SaleProjectNoPassActivity.this, "若删除录音，将不恢复！请谨慎操作",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters here: isChangeVoice is set before initPlayAndRecord so the
                        // label stops pointing at the server recording, and isDeleteVoice tells
                        // submitData to clear the voice URL and length.
                        if (popupWindowMP3Record != null) {
                            isChangeVoice = true;
                            popupWindowMP3Record.deleteAllFileTemp();
                            isDeleteVoice = true;
                            tvTimePlayMP3.setText("00:00");
                            initPlayAndRecord();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }
        );
    }

    /**
     * Chooses what tapping the length label plays. With a server length of 75 and isChangeVoice
     * false, the label shows DateUtil.secToTime(75) and a tap downloads or reuses the server file.
     * Otherwise a tap plays the local recording, if there is one.
     */
    protected void initPlayAndRecord() {
        // 判断是否有长度
        if (entityFromSalePlanList.getPlanVoiceLenth() != 0 && !isChangeVoice) {
            tvTimePlayMP3.setText(DateUtil.secToTime(entityFromSalePlanList.getPlanVoiceLenth()));
            tvTimePlayMP3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoadMp3(entityFromSalePlanList.getPlanVoiceUrl(), v);

                }
            });
        } else {
            tvTimePlayMP3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new recorder instance is created before reading the file, so playback uses
                    // whatever MP3 file that fresh instance reports.
                    if (popupWindowMP3Record != null && popupWindowMP3Record.hasMP3File()) {
                        popupWindowMP3Record = new RecordPopupWindow(SaleProjectNoPassActivity.this, "saleplan");
                        ToastUtil.showShortToast(SaleProjectNoPassActivity.this, "开始播放");
                        popupWindowMP3Player = new MP3PlayerPopupWindow(SaleProjectNoPassActivity.this, popupWindowMP3Record.getMP3File());
                        popupWindowMP3Player.showPopupWindow(v);

                    }
                }
            });
        }
    }


    /**
     * Looks for a cached copy named after the URL's last path segment under
     * MP3PlayerPopupWindow.SAVE_PATH and plays it if found. Otherwise it downloads the file
     * through HttpUtils, showing the progress dialog from onStarted and dismissing it on success
     * or error.
     */
    private void downLoadMp3(String content, final View v) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("初始化录音播放条件");
        String mp3Name = url2Name(content);
        String target = getTarget();
        String targetFile = target + "/" + mp3Name;
        final File file = new File(targetFile);
        if (file.exists()) {
            initPlayMp3(file, v);
        } else {
            HttpUtils.getMP3File(content, new PzfwCommonCallback<File>(this) {
                @Override
                public void onStarted() {
                    super.onStarted();
                    dialog.show();
                }

                @Override
                protected void onSuccessResult(File result) {
                    dialog.dismiss();
                    initPlayMp3(result, v);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    dialog.dismiss();
                    ToastUtil.showShortToast(SaleProjectNoPassActivity.this, "初始化录音失败");
                }
            });
        }
    }

    /**
     * Any player already showing is dismissed before a new one is built, so only one player popup
     * is open at a time.
     */
    protected void initPlayMp3(File file, View view) {
        if (popupWindowMP3Player == null) {
            popupWindowMP3Player = new MP3PlayerPopupWindow(this, file);
        } else {
            popupWindowMP3Player.dismissPopupWindow();
            popupWindowMP3Player = null;
            popupWindowMP3Player = new MP3PlayerPopupWindow(this, file);
        }
        popupWindowMP3Player.showPopupWindow(view);
    }


    /**
     * Creates the save directory on first use so both the cache lookup and the download have a
     * folder to target.
     */
    private String getTarget() {
        File file = new File(MP3PlayerPopupWindow.SAVE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Returns the text from the last slash onward. A null value or one without a slash makes
     * substring throw, for example substring(-1), and the catch then leaves the empty name. An
     * empty value also shows a toast but does not stop the caller.
     */
    private String url2Name(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showLongToast(SaleProjectNoPassActivity.this, "没有录音播放资源");
        }
        String name = "";
        try {
            name = content.substring(content.lastIndexOf("/"));
        } catch (Exception e) {
        }
        return name;
    }

    @Override
    protected void initData() {
        // The Activity must be started with a ContentBean under "dataFromSalePlanList", since
        // every later step reads from it without a null check.
        entityFromSalePlanList = (SalePlanDetailEntity.ContentBean) getIntent().getSerializableExtra("dataFromSalePlanList");
        titleName = entityFromSalePlanList.getCustomerName();
        getmToolBarHelper().setToolBarTitle("销售方案-" + titleName);
        etSalePlanName.setText(entityFromSalePlanList.getSalePlanName());
        tvAnalysisPerson.setText(entityFromSalePlanList.getAnalysisPersonName());
        tvAnaylsisTime.setText(StringUtils.formatServiceTimeV3(entityFromSalePlanList.getAnalysisTime()));
        etSalePlanContent.setText(entityFromSalePlanList.getPlanContent());
        // Appending "" turns the count into text; passing the bare int to setText would be treated
        // as a string resource id.
        tvSaleFollowCount.setText(entityFromSalePlanList.getFollowCount() + "");
        // initView runs last because it reads the loaded entity and the employee fields.
        initView();
    }


    /**
     * Does nothing unless checkData returns the updated entity. The voice fields are then adjusted
     * in this order: a local recording sets the length and cancels any pending delete, and only a
     * delete with no new recording clears the URL and length.
     */
    protected void submitData() {
        SalePlanDetailEntity.ContentBean contentBean = checkData();
        if (contentBean != null) {
            if (popupWindowMP3Record.getMP3File() == null) {
                new File("");
            } else {

                // has mp3 file
                isDeleteVoice = false;
                // The record time is divided by 1000 and cut to an int, so 12500 becomes 12.
                entityFromSalePlanList.setPlanVoiceLenth((int) (popupWindowMP3Record.getRecordTime() / 1000));

            }

            if (isDeleteVoice) {
                entityFromSalePlanList.setPlanVoiceUrl("");
                entityFromSalePlanList.setPlanVoiceLenth(0);


            }

        }
    }

    private void showMessageForBtOverDialog() {
        DialogUtils.createMessageIOSDialog(SaleProjectNoPassActivity.this, "保存成功");

    }


    /**
     * Reads the whole file into memory in 4 KB chunks and returns it as an in-memory stream. It
     * returns null when reading fails, and both streams are closed in finally either way.
     */
    private ByteArrayInputStream getStream(File mp3File) {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            byte[] b = new byte[1024 * 4];
            int n;
            bos = new ByteArrayOutputStream();
            fileInputStream = new FileInputStream(mp3File);
            while ((n = fileInputStream.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            ByteArrayInputStream stream = new ByteArrayInputStream(bos.toByteArray());
            return stream;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Only shows a toast; callers must check the value themselves, as checkData does for the plan
     * name on the next line.
     */
    private void isNull(String title, String value) {
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showLongToast(this, title + "不能为空！");
        }

    }

    /**
     * Validation order: an empty name stops at once, a missing employee only shows a toast, and an
     * empty analysis time is reported without blocking. It then requires plan text or a recorded
     * file. On success it returns the mutated entity; every failing path returns null.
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
            String salePlanContent = etSalePlanContent.getText().toString();
            if (popupWindowMP3Record != null) {
                if (TextUtils.isEmpty(salePlanContent) && popupWindowMP3Record.getMP3File() == null) {
                    ToastUtil.showLongToast(this, "方案详情或者语音备忘录必须填写一个！");
                } else {
                    entityFromSalePlanList.setSalePlanName(salePlanName);  // 方案名
                    entityFromSalePlanList.setAddDate(DateUtil.getCurrentDateTime());
                    if (employee != null) {
                        entityFromSalePlanList.setAnalysisPersonCode(employee.getCode());     // 分析人员的code
                        entityFromSalePlanList.setAnalysisPersonName(employee.getName());   // 分析人员的名字
                    }

                    // Status 2 is always written first and then replaced with 5 when the
                    // ButtonOver flag is set.
                    entityFromSalePlanList.setsP_StatusCode(2);  // 方案还未完成,是状态的变化
                    entityFromSalePlanList.setPlanContent(salePlanContent);
                    entityFromSalePlanList.setAnalysisTime(analysisTime);
                    entityFromSalePlanList.setUpdateTime(DateUtil.getCurrentDateTime());
                    if (btOver.getFlag()) {
                        entityFromSalePlanList.setsP_StatusCode(5);
                    }

                    contentBean = entityFromSalePlanList;
                }
            }
        }

        return contentBean;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_SALE_PLAN_CODE) {
                // Only RESULT_OK replies are read, so data is expected to carry the chosen
                // employee under "choose_employee".
                employee = (EmployeeAllBean.ContentEntity.EmployelistEntity) data.getSerializableExtra("choose_employee");
                tvAnalysisPerson.setText(employee.getName());
            }

        }
    }


    /**
     * Preselects today's date. The picker's month is zero-based, so the listener adds one and
     * zero-pads: month index 2 and day 5 become "-03-05". The label itself is only updated once
     * the chained time picker also returns.
     */
    private void chooseDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                date = year
                        + "-"
                        + ((monthOfYear + 1) <= 9 ? "0" + (monthOfYear + 1)
                        : (monthOfYear + 1))
                        + "-"
                        + ((dayOfMonth) <= 9 ? "0" + (dayOfMonth) : (dayOfMonth));
                chooseTime();
            }
        }, year, monthOfYear, dayOfMonth) {

            @Override
            protected void onStop() {
            }
        };

        datePickerDialog.show();
    }

    /**
     * Uses a 24-hour picker preset to the current time and pads both parts, so 9 and 7 become
     * "09:07". It then joins the stored date and this time into the analysis time label.
     */
    protected void chooseTime() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        TimePickerDialog dateTimePickerDialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        String hour = null;
                        if (hourOfDay < 10) {
                            hour = "0" + hourOfDay;
                        } else {
                            hour = "" + hourOfDay;
                        }
                        String minu = null;
                        if (minute < 10) {
                            minu = "0" + minute;
                        } else {
                            minu = "" + minute;
                        }
                        time = hour + ":" + minu;
                        String newDate = date + " " + time;
                        tvAnaylsisTime.setText(newDate);


                    }
                }, hour, minute, true);
        dateTimePickerDialog.show();

    }

    /**
     * Clears every cached download in the save folder, closes any open player, and removes the
     * recorder's file and temporary files so nothing recorded here outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteAllTemp();
        if (popupWindowMP3Player != null) {
            popupWindowMP3Player.dismissPopupWindow();
        }
        if (popupWindowMP3Record != null) {
            if (popupWindowMP3Record.hasMP3File()) {
                popupWindowMP3Record.getMP3File().delete();
                popupWindowMP3Record.deleteAllFileTemp();

            }

        }

    }

    // delete all tempfile
    // 如果退出 删除一切暂存的音频文件
    public void deleteAllTemp() {
        File file = new File(MP3PlayerPopupWindow.SAVE_PATH);
        if (file.exists()) {
            File[] files = file.listFiles();
            // Deletes only the folder's direct entries; it does not descend into subfolders.
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

}
