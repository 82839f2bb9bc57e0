/*
 * Shows the follow-up records linked to a sale plan, with each record's voice clip playable from
 * the list. Two intent extras are read in initData: the plan and, optionally, an archive member.
 * Each onResume fetches the records over HTTP, parses the JSON and replaces the adapter's
 * contents. Tapping a clip length reuses the MP3 already in MP3PlayerPopupWindow.SAVE_PATH or
 * downloads it there first, then opens one player popup. onDestroy empties that directory, so
 * downloaded clips are kept only while the activity lives.
 */
package com.jalnevio.manager.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.cusview.MP3PlayerPopupWindow;
import com.jalnevio.manager.entity.SaleFollowRelatedEntity;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity;
import com.jalnevio.manager.entity.SalePlanDetailEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.StringUtils;
import com.jalnevio.manager.utils.ToastUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sale_project_related)
public class SaleProjectRelatedActivity extends BaseActivity {
    /**
     * Starts empty and is filled only by HandleResult.
     */
    private MBaseAdapter<SaleFollowRelatedEntity.ContentBean> adapter;
    @ViewInject(R.id.lv_sale_related)
    private ListView listView;
    private MP3PlayerPopupWindow popupWindowMP3Player;
    /**
     * Read from the "data" extra; getData needs it for the plan pid and the customer code.
     */
    private SalePlanDetailEntity.ContentBean entityFromSalePlanList;
    /**
     * Read from the "member" extra and may be null; when present, its code replaces the plan's
     * customer code before each request.
     */
    private SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity entity;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads each time the screen returns to the
        // foreground.
        getData();
    }

    @Override
    protected void initData() {
        entityFromSalePlanList = (SalePlanDetailEntity.ContentBean) getIntent().getSerializableExtra("data");
        entity = (SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity) getIntent().getSerializableExtra("member");
        initView();
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("关联销售跟进");
    }

    private void initView() {
        adapter = new MBaseAdapter<SaleFollowRelatedEntity.ContentBean>(new ArrayList<SaleFollowRelatedEntity.ContentBean>(), this
                , R.layout.lv_item_sale_project_related) {
            @Override
            public void convert(ViewHolder viewHolder, final SaleFollowRelatedEntity.ContentBean data) {
                try {
                    viewHolder.setText(R.id.tv_service_datetime
                            , StringUtils.formatServiceTimeV3(data.getServiceTime()));
                    viewHolder.setText(R.id.tv_service_person
                            , data.getServiceEmployeeName());
                    viewHolder.setText(R.id.tv_service_content
                            , "　　" + data.getFollowContent());
                    viewHolder.setText(R.id.tv_record_time, DateUtil.secToTime(data.getFollowVoiceLenth()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextView view = viewHolder.getView(R.id.tv_record_time);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A voice length of zero means there is no recording, so the tap does
                        // nothing.
                        if (data.getFollowVoiceLenth() != 0) {
                            downLoadMp3(data.getFollowVoiceUrl(), v);
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    private void downLoadMp3(String url, final View v) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("初始化录音条件");
        String mp3Name = url2Name(url);
        String target = getTarget();
        // url2Name keeps the leading slash, so the path joins the directory, "/" and "/name.mp3".
        final String targetFile = target + "/" + mp3Name;
        File file = new File(targetFile);
        // A clip already saved under this name is played without any network call.
        if (file.exists()) {
            initPlayMp3(file, v);
        } else {
            HttpUtils.getMP3File(url, new PzfwCommonCallback<File>(this) {
                @Override
                public void onStarted() {
                    super.onStarted();
                    // The progress dialog appears only when a download really starts, and either
                    // outcome below dismisses it.
                    dialog.show();
                }

                @Override
                protected void onSuccessResult(File file) {
                    dialog.dismiss();
                    initPlayMp3(file, v);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    dialog.dismiss();
                    ToastUtil.showShortToast(SaleProjectRelatedActivity.this, "初始化录音失败");
                }
            });

        }
    }

    protected void initPlayMp3(File file, final View view) {
        // Any existing popup is dismissed before a new one is created, so only one player is shown
        // at a time.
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
     * 返回本地目录
     *
     * @return
     */
    private String getTarget() {
        // Creates the save directory if needed, so the downloaded or cached clip has a place to
        // live.
        File file = new File(MP3PlayerPopupWindow.SAVE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 将url转为名字，类似于 /recordings/ca8f84d5-14fb-49ee-9506-a0114b3825cf.mp3
     *
     * @param url
     * @return
     */
    private String url2Name(String url) {

        // This only warns the user; the method still goes on and tries to cut the name.
        if (url == null || TextUtils.isEmpty(url)) {
            ToastUtil.showLongToast(SaleProjectRelatedActivity.this, "没有录音播放资源");
        }

        String result = "";
        try {
            result = url.substring(url.lastIndexOf("/"));
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 网络获取数据
     */
    private void getData() {
        if (entity != null) {
            // This changes the passed-in plan object, so later reloads also use the member's code.
            entityFromSalePlanList.setCustomerCode(entity.getCode());
        }
        HttpUtils.getSaleFollowRelated(entityFromSalePlanList.getPid()
                , entityFromSalePlanList.getCustomerCode(), new PzfwCommonCallback<String>(this) {
                    @Override
                    protected void onSuccessResult(String result) {
                        HandleResult(result);
                    }
                });
    }

    protected void HandleResult(String result) {
        Log.i("mydata", "关联--- 》" + result);
        SaleFollowRelatedEntity data = JSON.parseObject(result, SaleFollowRelatedEntity.class);
        // The list is cleared before adding, so each reload replaces the rows rather than adding
        // to them.
        adapter.clear();
        adapter.addAll(data.getContent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the cached clips so they are not kept after the screen closes.
        deleteAllTemp();
        if (popupWindowMP3Player != null) {
            popupWindowMP3Player.dismissPopupWindow();
        }
    }

    /**
     * 删除文件夹下的所有文件
     */
    public void deleteAllTemp() {
        File file = new File(MP3PlayerPopupWindow.SAVE_PATH);
        if (file.exists()) {
            File[] fs = file.listFiles();
            // Deletes each entry directly inside SAVE_PATH; the directory itself is kept.
            for (int i = 0; i < fs.length; i++) {
                fs[i].delete();
            }
        }
    }
}
