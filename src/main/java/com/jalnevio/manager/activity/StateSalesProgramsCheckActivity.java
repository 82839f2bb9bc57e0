/*
 * Shows one sales plan for review, lets the reviewer mark it passed or not passed, and saves that
 * choice to the server. initActionBar reads the plan from the launching Intent's "entity" extra.
 * initView, initLayout and initListener all read that field, so they need it set first. The
 * decision buttons write the shared flag and state fields, and submit reads them later. Tapping
 * the recording label plays the plan's voice file in a popup, reusing a copy already in the
 * player's save folder or downloading it first; onDestroy empties that folder.
 */
package com.jalnevio.manager.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.cusview.MP3PlayerPopupWindow;
import com.jalnevio.manager.entity.SalePlanDetailEntity;
import com.jalnevio.manager.entity.SalesProgramCheckEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.DialogUtils;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.StringUtils;
import com.jalnevio.manager.utils.ToastUtil;

import java.io.File;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_state_sales_programs_check)
public class StateSalesProgramsCheckActivity extends BaseActivity {

    private TextView tv_programs_name;
    private TextView tv_creater;
    private TextView tv_update;
    private TextView tv_employee_name;
    private TextView tv_sales_follow;
    private TextView tv_recorder;
    private RelativeLayout rl_sales_follow;
    private RelativeLayout rl_state;
    private TextView tv_content;
    /**
     * Plan under review, set from the "entity" extra in initActionBar and read by submit,
     * initView, initLayout and initListener.
     */
    private SalesProgramCheckEntity.ContentBean entity;
    private Intent intent;
    private ImageView iv_left;
    private ImageView iv_right;
    /**
     * Decision that submit sends: true after tapping the left button, false after the right one;
     * it means nothing while flag is still -1.
     */
    private boolean state;
    /**
     * Stays -1 until either decision button is tapped, which sets it to 1 for good. submit uses it
     * to tell "no choice yet" apart from a real false in state.
     */
    private int flag = -1;
    /**
     * Current player popup, kept so initPlayMp3 can dismiss the previous one and onDestroy can
     * close the last one.
     */
    private MP3PlayerPopupWindow popupWindowMP3Player;

    @Override
    protected void initData() {
        // initView must run first because initLayout and initListener use the views it looks up.
        initView();
        initLayout();
        initListener();
    }


    @Override
    protected void initActionBar() {
        entity = (SalesProgramCheckEntity.ContentBean) getIntent().getSerializableExtra("entity");
        // The customer name is appended after a dash only when it is present. For a customer named
        // ABC the title becomes the base title plus "-ABC"; with no name it is the base title
        // alone.
        String s = TextUtils.isEmpty(entity.getCustomerName()) ? "" : "-" + entity.getCustomerName();
        getmToolBarHelper().setToolBarTitle("销售方案审核" + s);
        getmToolBarHelper().getTvTitle().setTextSize(16);
        getmToolBarHelper().setRightText("保存");

        // The right-hand toolbar text is the save action; initLayout hides it for plans that
        // cannot be reviewed.
        getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(view);
            }
        });
    }

    protected void submit(View view) {
        // The plan id and the chosen state are the only data sent; on success the confirmation
        // dialog lets the user close the screen.
        int pid = entity.getPid();

        // With no decision yet, the user only gets a prompt and nothing is sent.
        if (flag == -1) {
            ToastUtil.showShortToast(this, "请选择通过或者未通过");
        } else {
            HttpUtils.getSaveSalePlanCheck(pid, state, new PzfwCommonCallback<String>(this) {
                @Override
                protected void onSuccessResult(String result) {
                    showMessageForBtOverDialog();
                }
            });
        }


    }

    private void showMessageForBtOverDialog() {
        // The dialog's button finishes this activity, so the screen stays open until the user
        // dismisses the confirmation.
        DialogUtils.createMessageIOSDialog(StateSalesProgramsCheckActivity.this, "保存成功", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StateSalesProgramsCheckActivity.this.finish();
            }
        });
    }

    private void initView() {
        tv_programs_name = (TextView) findViewById(R.id.tv_programs_name);
        tv_programs_name.setText(entity.getSalePlanName());
        tv_creater = (TextView) findViewById(R.id.tv_creater);
        tv_creater.setText(entity.getCreatePersonName());
        tv_update = (TextView) findViewById(R.id.tv_update);
        // The raw update time is formatted by StringUtils, and the voice length below goes through
        // DateUtil.secToTime before display.
        tv_update.setText(StringUtils.formatServiceTimeV3(entity.getUpdateTime()));
        tv_employee_name = (TextView) findViewById(R.id.tv_employee_name);
        tv_employee_name.setText(entity.getAnalysisPersonName());
        tv_sales_follow = (TextView) findViewById(R.id.tv_sales_follow);
        // The empty-string prefix turns the int count into text; an int passed straight to setText
        // would be read as a string resource id.
        tv_sales_follow.setText("" + entity.getFollowCount());
        tv_recorder = (TextView) findViewById(R.id.tv_recorder);
        tv_recorder.setText(DateUtil.secToTime(entity.getPlanVoiceLenth()));
        rl_sales_follow = (RelativeLayout) findViewById(R.id.rl_sales_follow);
        rl_state = (RelativeLayout) findViewById(R.id.rl_state);

        tv_content = (TextView) findViewById(R.id.tv_content);
        // Prefixes the plan text with the indent string from StringUtils.
        tv_content.setText(StringUtils.getIndentString() + entity.getPlanContent());
        iv_left = (ImageView) findViewById(R.id.iv_left_yes);
        iv_right = (ImageView) findViewById(R.id.iv_right_no);
    }

    private void initLayout() {
        // 状态 0、1、4 不可审核，隐藏保存按钮；2、3 显示审核选项
        switch (entity.getSP_StatusCode()) {
            case 0:
            case 1:
            case 4:
                getmToolBarHelper().getTvRight().setVisibility(View.GONE);
                break;
            case 2:
                rl_state.setVisibility(View.VISIBLE);
                iv_left.setBackgroundResource(R.drawable.btn_no_new);
                iv_right.setBackgroundResource(R.drawable.btn_no_new1);

                // After this, the last button tapped decides state; tapping the other one flips
                // state and swaps which drawable is highlighted.
                iv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        flag = 1;
                        state = true;
                        iv_left.setBackgroundResource(R.drawable.btn_pass);
                        iv_right.setBackgroundResource(R.drawable.btn_no_new1);
                    }
                });

                iv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        flag = 1;
                        state = false;
                        iv_right.setBackgroundResource(R.drawable.btn_no_pass);
                        iv_left.setBackgroundResource(R.drawable.btn_no_new);
                    }
                });
                break;
            case 3:
                rl_state.setVisibility(View.VISIBLE);
                iv_left.setBackgroundResource(R.drawable.btn_bg);
                iv_right.setBackgroundResource(R.drawable.btn_bg1);
                // Same pass/fail toggle as status 2; only the drawables differ.
                iv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        flag = 1;
                        state = true;
                        iv_left.setBackgroundResource(R.drawable.btn_agree);
                        iv_right.setBackgroundResource(R.drawable.btn_bg1);
                    }
                });
                iv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        flag = 1;
                        state = false;
                        iv_right.setBackgroundResource(R.drawable.btn_refuse);
                        iv_left.setBackgroundResource(R.drawable.btn_bg);
                    }
                });

                break;
        }

    }

    private void initListener() {
        rl_sales_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero follow count means there is nothing to open, so the tap is ignored.
                if (entity.getFollowCount() != 0) {
                    intent = new Intent(StateSalesProgramsCheckActivity.this, SaleProjectRelatedActivity.class);
                    // A fastjson round trip turns the review bean into the detail bean the next
                    // screen expects; fields whose JSON names match are copied and the rest keep
                    // their defaults.
                    intent.putExtra("data", JSON.parseObject(JSON.toJSONString(entity), SalePlanDetailEntity.ContentBean.class));
                    startActivity(intent);
                }
            }
        });

        tv_recorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero voice length is taken as "no recording", so the tap does nothing.
                if (entity.getPlanVoiceLenth() != 0) {
                    downLoadMp3(entity.getPlanVoiceUrl(), v);
                }

            }
        });
    }

    private void downLoadMp3(final String url, final View v) {
        // The dialog is shown only if a download actually starts, from onStarted, and it is
        // dismissed on both success and error.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("初始化录音播放条件");

        //判断是否已经存在
        String mp3Name = url2Name(url);
        final String target = getTarget();

        // url2Name keeps the leading slash, so a URL ending in "a/b.mp3" maps to the save folder
        // plus "//b.mp3"; java.io.File collapses the doubled separator.
        final String targetFile = target + "/" + mp3Name;

        File file = new File(targetFile);
        // A file already in the save folder is played without any network call.
        if (file.exists()) {//已下载文件存在
            initPlayMp3(file, v);
        } else {//不存在,下载
            Log.i("mydata", "url---->" + url);

            HttpUtils.getMP3File(url, new PzfwCommonCallback<File>(this) {
                @Override
                public void onStarted() {
                    super.onStarted();
                    dialog.show();
                }

                @Override
                protected void onSuccessResult(final File file) {
                    dialog.dismiss();
                    initPlayMp3(file, v);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    dialog.dismiss();
                }
            });
        }
    }

    protected void initPlayMp3(File file, View v) {
        // Only one popup exists at a time: any previous one is dismissed and replaced by a new
        // popup for this file.
        if (popupWindowMP3Player == null) {//等于null
            popupWindowMP3Player = new MP3PlayerPopupWindow(StateSalesProgramsCheckActivity.this, file);
        } else {
            popupWindowMP3Player.dismissPopupWindow();
            popupWindowMP3Player = null;
            popupWindowMP3Player = new MP3PlayerPopupWindow(StateSalesProgramsCheckActivity.this, file);
        }
        // The popup is anchored to the view that was tapped.
        popupWindowMP3Player.showPopupWindow(v);
    }

    private String getTarget() {
        // Creates the save folder if it is missing and returns its absolute path either way.
        File target = new File(MP3PlayerPopupWindow.SAVE_PATH);
        if (!target.exists()) {
            target.mkdirs();//创建文件夹
        }

        return target.getAbsolutePath();
    }

    /**
     * 转换链接成文件名称
     */
    private String url2Name(String url) {
        // For an empty URL the user gets a toast, but the method still goes on to the substring
        // below.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showLongToast(StateSalesProgramsCheckActivity.this, "没有录音播放资源");
        }

        String mp3Name = "";
        try {
            // Returns the part from the last slash on, slash included; "x/y/c.mp3" gives "/c.mp3".
            // With no slash, lastIndexOf returns -1, substring throws, and the empty default is
            // kept.
            mp3Name = url.substring(url.lastIndexOf("/"));
        } catch (Exception e) {
        }

        return mp3Name;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every file in the shared save folder is deleted here, so a recording is downloaded again
        // on the next visit to this screen.
        deleteAllTemp();
        if (popupWindowMP3Player!=null)
        popupWindowMP3Player.dismissPopupWindow();
    }

    public void deleteAllTemp() {
        File mp3TempFile = new File(MP3PlayerPopupWindow.SAVE_PATH);
        if (mp3TempFile.exists()) {
            File[] mp3s = mp3TempFile.listFiles();
            for (int i = 0; i < mp3s.length; i++) {
                mp3s[i].delete();
            }
        }
    }

}
