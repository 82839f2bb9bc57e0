/*
 * Lists stored work-allocation messages for one date and title code, in one of three row formats
 * picked from that code. initData reads the launch extras, and checkFlag maps the title to a
 * display mode and then builds the toolbar. Every onResume calls setAdapter, which queries
 * WorkAllocationDao with the current filter and either creates the adapter or refills it. The
 * toolbar filter icon opens ScreenResultActivity; its result sets string_ishandle, bean and
 * flagScreen, and the refresh in the onResume that follows applies them. In the subscription and
 * event-remind modes, each record's message JSON is parsed into a row entity and stored columns
 * are copied onto it.
 */
package com.jalnevio.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.jalnevio.manager.adapter.CheckWorkTodayAdapter;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.adapter.TodayReturnAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.dao.WorkAllocationDao;
import com.jalnevio.manager.entity.HandleResultEntity;
import com.jalnevio.manager.entity.ToDayEntity;
import com.jalnevio.manager.entity.TodayReturenEntity;
import com.jalnevio.manager.entity.WorkAlloccationEntity;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 工作分配
 */

@ContentView(R.layout.activity_tasking_distribution_handle)
public class TaskingDistributionHandleActiivty extends BaseActivity implements
        AdapterView.OnItemClickListener {

    @ViewInject(R.id.lv_satisfaction)
    private ListView listView;
    private SatisfactionAdapter adapter;
    private List<WorkAlloccationEntity> MsgList = new ArrayList<>();
    /**
     * Set only when a filter result arrives, so the next refresh jumps to the first row;
     * setAdapter clears it after one use.
     */
    private boolean flagScreen;
    /**
     * string_ishandle holds either the filter screen's label or the query value that
     * str2booleanStr made from it.
     */
    private String title, dateTime, endTime, startTime, string_ishandle, moible;
    private String tvTitle;
    private TodayReturnAdapter mAdapterReuturn;
    private CheckWorkTodayAdapter adapterSub;
    /**
     * One of the FLAG_ constants, set once in checkFlag from title; it picks the branch in
     * setAdapter.
     */
    private int flag;

    public static final int FLAG_COMMON = 0;
    public static final int FLAG_SUBSCRINB = 1;
    public static final int FLAG_EVENT_REMIND = 2;
    /**
     * Filter result from ScreenResultActivity; it stays null until a filter is applied, and it is
     * passed to the DAO as is.
     */
    private com.jalnevio.manager.entity.HandleResultEntity.ContentBean bean;
    public static final int QUERY_MESSAGE_RESULT_CODE = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 1, the filter screen started from the toolbar icon, is handled;
            // other results are ignored.
            if (requestCode == 1) {
                string_ishandle = data.getStringExtra("isHandle");
                bean = (HandleResultEntity.ContentBean) data.getSerializableExtra("handleResult");
                flagScreen = true;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on every resume makes a filter chosen in ScreenResultActivity take effect as
        // soon as this screen shows again.
        setAdapter();
    }

    @Override
    protected void initData() {
        dateTime = getIntent().getStringExtra("dateTime");
        title = getIntent().getStringExtra("title");
        tvTitle = getIntent().getStringExtra("tvTitle");
        moible = getIntent().getStringExtra("mobile");
        // An empty value means no handled-state filter; str2booleanStr passes it through
        // unchanged.
        string_ishandle = "";

        checkFlag();
    }

    /**
     * Maps the filter label to the query value: "是" gives "true", "否" gives "false", "全部" gives
     * "". Any other value comes back unchanged, and because the field is overwritten, later calls
     * stay stable: after "是" becomes "true", the next resume passes "true" again.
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

    /**
     * Returns the code of the chosen handle result, or "" while no filter result has been
     * received.
     */
    private String handleResutCode() {
        String handleResultCode = "";
        if (bean != null) {
            handleResultCode = bean.getCode();
        }
        return handleResultCode;
    }

    private void setAdapter() {
        // The query filters by date, title code, handled state, the fixed category label, the
        // mobile extra and the filter bean.
        MsgList = WorkAllocationDao.findAllByDateAndTitle(dateTime, title,
                str2booleanStr(), "工作分配信息", moible, bean);

        // Subscription mode: the message column holds JSON for a ToDayEntity, and the stored date,
        // handling, result, contents, code and visit-time columns overwrite the parsed values.
        if (flag == FLAG_SUBSCRINB) {
            List<ToDayEntity> datas = new ArrayList<>();
            for (WorkAlloccationEntity psbBody : MsgList) {
                try {
                    ToDayEntity entity = JSON.parseObject(
                            psbBody.getMessage(), ToDayEntity.class);
                    entity.setDateTime(psbBody.getDateTime());
                    entity.setBackDateTime(psbBody.getBackDateTime());
                    entity.setIsHandle(psbBody.getIsHandle());
                    entity.setResult(psbBody.getResult());
                    entity.setContents(psbBody.getContents());
                    entity.setCode(psbBody.getCode());
                    entity.setReturnVisitTime(psbBody.getReturnVisitTime());
                    datas.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The adapter is built only on the first refresh. Here the toolbar title replaces the
            // tvTitle that initActionBar set, and title picks the code and flag handed to
            // CheckWorkTodayAdapter; later refreshes only swap the data.
            if (adapterSub == null) {

                if ("g15".equals(title)) {
                    getmToolBarHelper().setToolBarTitle("明日预约");
                    adapterSub = new CheckWorkTodayAdapter(datas,
                            TaskingDistributionHandleActiivty.this,
                            R.layout.layout_customer_subscrib_item, "g15", false);
                } else {
                    getmToolBarHelper().setToolBarTitle("今日预约");
                    adapterSub = new CheckWorkTodayAdapter(datas,
                            TaskingDistributionHandleActiivty.this,
                            R.layout.layout_customer_subscrib_item, "g08", true);
                }
                listView.setAdapter(adapterSub);
            } else {
                adapterSub.clear();
                adapterSub.addAll(datas);
            }

        } else if (flag == FLAG_EVENT_REMIND) {

            // Event-remind mode: each message is parsed into a TodayReturenEntity, and the
            // record's code, batch, ticket code and visit time are copied onto it.
            List<TodayReturenEntity> list = new ArrayList<>();
            for (WorkAlloccationEntity psbBody : MsgList) {
                try {
                    TodayReturenEntity entity = JSON.parseObject(psbBody.getMessage()
                            , TodayReturenEntity.class);
                    entity.setPushMsgCode(psbBody.getCode());
                    entity.setBatch(psbBody.getBatch());

                    entity.setTicketCode(psbBody.getTicketCode());
                    entity.setReturnVisitTime(psbBody.getReturnVisitTime());
                    list.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mAdapterReuturn == null) {
                mAdapterReuturn = new TodayReturnAdapter(list,
                        TaskingDistributionHandleActiivty.this,
                        R.layout.layout_customer_subscrib_item, false, true);
                listView.setAdapter(mAdapterReuturn);
            } else {
                mAdapterReuturn.clear();
                mAdapterReuturn.addAll(list);
            }

        } else {
            // Common mode binds the raw records, with no JSON parsing.
            if (adapter == null) {
                adapter = new SatisfactionAdapter(MsgList,
                        TaskingDistributionHandleActiivty.this,
                        R.layout.lv_satisfaction_item);
                listView.setAdapter(adapter);
            } else {
                adapter.clear();
                adapter.addAll(MsgList);
            }
        }
        if (flagScreen) {
            listView.setSelection(0);
            flagScreen = false;
        }
        // This listener is set again on each refresh. onItemClick is empty, so row taps do nothing
        // here; only the reminder area inside a row reacts to taps.
        listView.setOnItemClickListener(this);
    }

    /**
     * "g08" and "g15" give subscription mode, "g09" gives event-remind mode, and anything else
     * gives common mode. initActionBar runs last because it hides the filter icon based on title.
     */
    private void checkFlag() {

        if ("g08".equals(title) || "g15".equals(title)) {
            flag = FLAG_SUBSCRINB;
        } else if ("g09".equals(title)) {
            flag = FLAG_EVENT_REMIND;
        } else {
            flag = FLAG_COMMON;
        }

        initActionBar();
    }

    /**
     * The filter icon starts ScreenResultActivity with request code 1, which is the code
     * onActivityResult checks.
     */
    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle(tvTitle);

        getmToolBarHelper().setRightIv(R.drawable.icon_screen);
        getmToolBarHelper().getIvRight().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                TaskingDistributionHandleActiivty.this,
                                ScreenResultActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
        );


        // Titles "g08" and "g09" get no filter icon, so their list can only be changed by the
        // refresh on resume.
        if ("g08".equals(title) || "g09".equals(title)) {
            getmToolBarHelper().getIvRight().setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    /**
     * Binds one raw WorkAlloccationEntity to lv_satisfaction_item for common mode.
     */
    class SatisfactionAdapter extends MBaseAdapter<WorkAlloccationEntity> {

        public SatisfactionAdapter(List<WorkAlloccationEntity> datas,
                                   Context context, int layoutId) {
            super(datas, context, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder,
                            final WorkAlloccationEntity pushMsgBody) {
            viewHolder.setText(R.id.tv_checkwork_datetime,
                    pushMsgBody.getDateTime());
            viewHolder.setText(R.id.tv_checkwork_type, "");
            viewHolder.setText(R.id.tv_checkwork_content, pushMsgBody.getMessage());
            viewHolder.setText(R.id.tv_checkwork_backcontent, pushMsgBody.getContents());
            String isHandle = pushMsgBody.getIsHandle();
            // isHandle "true" in any letter case shows the handling time, a "yes" label and icon.
            // "false" in any case, or an empty string, shows a blank time and a "no" label. Any
            // other value, null included, sets none of these three views.
            if ("True".equalsIgnoreCase(isHandle)) {
                viewHolder.setText(R.id.tv_checkwork_backdatetime,
                        "处理时间:" + pushMsgBody.getBackDateTime());
                viewHolder.setText(R.id.tv_checkwork_backishandle,
                        "是否处理:是");
                viewHolder.setImageResources(R.id.imagev_ishandle, R.drawable.img_yes);
            } else if ("False".equalsIgnoreCase(isHandle) || "".equals(isHandle)) {
                String str = "是否处理:否";
                SpannableStringBuilder builderStr = new SpannableStringBuilder(str);
                // The span covers only the last character: "是否处理:否" is 6 characters, so the span
                // [5, 6) makes just "否" red.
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
            // A return-visit time of "无" means no reminder. The arrow is then hidden and the click
            // listener cleared, so a view bound earlier to a reminder row stops opening it.
            if (!"无".equals(pushMsgBody.getReturnVisitTime())) {
                viewHolder.getView(R.id.iv_icon_left).setVisibility(View.VISIBLE);
                rl_event_remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TaskingDistributionHandleActiivty.this, WorkDistruCheckEventRemindActivity.class);
                        // The record's code is the only data handed to the reminder detail screen.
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
