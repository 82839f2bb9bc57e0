/*
 * Lists stored instant-message records for one date and title code, either as raw rows or, for
 * title "g14", as event-reminder rows. The flow matches the work-allocation screen: initData reads
 * the extras and sets the mode, every onResume re-queries WorkAllocationDao through setAdapter,
 * and the filter screen's result changes string_ishandle, bean and flagScreen before that refresh.
 * The filter starts as "全部" with an empty ContentBean, so the DAO gets a non-null bean even before
 * any filter is chosen. In event-remind mode, the filter screen is started with an extra flag.
 */
package com.jalnevio.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.adapter.TodayReturnAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.dao.WorkAllocationDao;
import com.jalnevio.manager.entity.HandleResultEntity;
import com.jalnevio.manager.entity.TodayReturenEntity;
import com.jalnevio.manager.entity.WorkAlloccationEntity;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tasking_my_message_handle)
public class TaskingMyMessageHandleActiivty extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.lv_satisfaction)
    private ListView listView;
    /**
     * Used only in common mode; in event-remind mode mAdapterReuturn is used instead.
     */
    private SatisfactionAdapter adapter;
    private List<WorkAlloccationEntity> MsgList;
    private boolean flagScreen;
    private String title, dateTime, endTime, startTime, string_ishandle, employeeCode;
    private String tvTitle;
    /**
     * It starts as an empty ContentBean rather than null and is replaced by each filter result.
     */
    private com.jalnevio.manager.entity.HandleResultEntity.ContentBean bean = new HandleResultEntity.ContentBean();
    private TodayReturnAdapter mAdapterReuturn;
    private int flag;

    public static final int FLAG_COMMON = 0;
    public static final int FLAG_EVENT_REMIND = 1;

    public static final int QUERY_MESSAGE_RESULT_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The handled-state label is read from the extras bundle; this is the same "isHandle"
            // extra the other screen reads with getStringExtra.
            Bundle bundle = data.getExtras();
            if (requestCode == 1) {
                string_ishandle = bundle.getString("isHandle");
                bean = (HandleResultEntity.ContentBean) data
                        .getSerializableExtra("handleResult");
                flagScreen = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAdapter();
    }

    @Override
    protected void initData() {
        dateTime = getIntent().getStringExtra("dateTime");
        title = getIntent().getStringExtra("title");
        tvTitle = getIntent().getStringExtra("tvTitle");

        // The "mobile" extra is kept as employeeCode and passed to the query as the employee
        // filter.
        employeeCode = getIntent().getStringExtra("mobile");
        // Starting at "全部" means the first str2booleanStr call turns it into "", so the first
        // query has no handled-state filter.
        string_ishandle = "全部";
        getmToolBarHelper().setToolBarTitle(tvTitle);

        checkFlag();
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("我的消息");
        getmToolBarHelper().setRightIv(R.drawable.icon_screen);
        getmToolBarHelper().getIvRight().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TaskingMyMessageHandleActiivty.this, ScreenResultActivity.class);
                        // flag is read when the icon is tapped. In event-remind mode the filter
                        // screen gets "flag" = "eventReminder"; otherwise the intent carries no
                        // extras.
                        if (flag == FLAG_EVENT_REMIND) {
                            intent.putExtra("flag", "eventReminder");
                        }
                        startActivityForResult(intent, 1);
                    }
                });
    }

    /**
     * Turns "是", "否" and "全部" into "true", "false" and "". Because the field is overwritten,
     * values already converted come back unchanged on later resumes.
     */
    private String str2booleanStr() {

        if ("是".equals(string_ishandle)) {
            string_ishandle = "true";
        } else if ("否".equals(string_ishandle)) {
            string_ishandle = "false";
        } else if ("全部".equals(string_ishandle)) {
            string_ishandle = "";
        }
        return string_ishandle;
    }

    private void setAdapter() {
        // Same query as the work-allocation screen, but with the instant-message category label
        // and employeeCode.
        MsgList = WorkAllocationDao.findAllByDateAndTitle(dateTime, title,
                str2booleanStr(), "即时信息", employeeCode, bean);

        // Event-remind mode: each message is parsed into a TodayReturenEntity. The record's code,
        // batch, ticket code, customer code (as member code) and visit time are copied onto it.
        if (flag == FLAG_EVENT_REMIND) {

            List<TodayReturenEntity> list = new ArrayList<>();
            for (WorkAlloccationEntity psbBody : MsgList) {
                try {
                    TodayReturenEntity entity = JSON.parseObject(psbBody.getMessage()
                            , TodayReturenEntity.class);
                    entity.setPushMsgCode(psbBody.getCode());
                    entity.setBatch(psbBody.getBatch());

                    entity.setTicketCode(psbBody.getTicketCode());
                    entity.setMemberCode(psbBody.getCustomerCode());
                    entity.setReturnVisitTime(psbBody.getReturnVisitTime());
                    list.add(entity);
                } catch (Exception e) {
                    // Records whose message fails to parse are skipped after logging.
                    e.printStackTrace();
                }
            }
            // Created on the first refresh only; later refreshes clear it and add the new list.
            if (mAdapterReuturn == null) {
                mAdapterReuturn = new TodayReturnAdapter(list,
                        TaskingMyMessageHandleActiivty.this,
                        R.layout.layout_customer_subscrib_item, true, true);
                listView.setAdapter(mAdapterReuturn);
            } else {
                mAdapterReuturn.clear();
                mAdapterReuturn.addAll(list);
            }

        } else {
            if (adapter == null) {
                adapter = new SatisfactionAdapter(MsgList,
                        TaskingMyMessageHandleActiivty.this,
                        R.layout.lv_satisfaction_item);
                listView.setAdapter(adapter);
            } else {
                adapter.clear();
                adapter.addAll(MsgList);
            }
        }
        // One jump to the top after a filter result, then the flag is reset so plain resumes keep
        // the scroll position.
        if (flagScreen) {
            listView.setSelection(0);
            flagScreen = false;
        }
        listView.setOnItemClickListener(this);
    }

    /**
     * Only title "g14" selects event-remind mode; every other title, null included, gives common
     * mode.
     */
    private void checkFlag() {

        if ("g14".equals(title)) {
            flag = FLAG_EVENT_REMIND;
        } else {
            flag = FLAG_COMMON;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * Binds one raw record for common mode, the same way the work-allocation screen does.
     */
    class SatisfactionAdapter extends MBaseAdapter<WorkAlloccationEntity> {

        public SatisfactionAdapter(List<WorkAlloccationEntity> datas, Context context, int layoutId) {
            super(datas, context, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, final WorkAlloccationEntity pushMsgBody) {
            viewHolder.setText(R.id.tv_checkwork_datetime,
                    pushMsgBody.getDateTime());
            viewHolder.setText(R.id.tv_checkwork_type, "");
            viewHolder.setText(R.id.tv_checkwork_content, pushMsgBody.getMessage());
            viewHolder.setText(R.id.tv_checkwork_backcontent, pushMsgBody.getContents());
            String isHandle = pushMsgBody.getIsHandle();
            // "true" in any case shows the handling time and a yes icon. "false" or "" shows a
            // blank time and a red "否". Other values set none of these views.
            if ("True".equalsIgnoreCase(isHandle)) {
                viewHolder.setText(R.id.tv_checkwork_backdatetime,
                        "处理时间:" + pushMsgBody.getBackDateTime());
                viewHolder.setText(R.id.tv_checkwork_backishandle,
                        "是否处理:是");
                viewHolder.setImageResources(R.id.imagev_ishandle, R.drawable.img_yes);
            } else if ("False".equalsIgnoreCase(isHandle) || "".equals(isHandle)) {
                String str = "是否处理:否";
                SpannableStringBuilder builderStr = new SpannableStringBuilder(str);
                // Colors only the final character: the label is 6 characters long, so the span is
                // [5, 6).
                builderStr.setSpan(new ForegroundColorSpan(Color.RED), builderStr.length() - 1, builderStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.setText(R.id.tv_checkwork_backdatetime,
                        "处理时间:");
                viewHolder.setText(R.id.tv_checkwork_backishandle,
                        builderStr);
                viewHolder.setImageResources(R.id.imagev_ishandle, R.drawable.img_no);
            }
            viewHolder.setText(R.id.tv_checkwork_backresult, pushMsgBody.getResult());

            TextView tv_event_time = (TextView) viewHolder.getView(R.id.tv_event_time);
            tv_event_time.setText(pushMsgBody.getReturnVisitTime());

            RelativeLayout rl_event_remind = (RelativeLayout) viewHolder.getView(R.id.rl_event_remind);
            // Rows with a visit time other than "无" show the arrow and open the reminder detail
            // screen with the record's code. Otherwise the arrow is hidden and any earlier
            // listener is removed.
            if (!"无".equals(pushMsgBody.getReturnVisitTime())) {
                viewHolder.getView(R.id.iv_icon_left).setVisibility(View.VISIBLE);
                rl_event_remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TaskingMyMessageHandleActiivty.this, WorkDistruCheckEventRemindActivity.class);
                        intent.putExtra("code", pushMsgBody.getCode());
                        startActivity(intent);
                    }
                });
            } else {
                rl_event_remind.setOnClickListener(null);
                viewHolder.getView(R.id.iv_icon_left).setVisibility(View.INVISIBLE);
            }
        }
    }

}
