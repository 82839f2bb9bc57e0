/*
 * Shows per-employee message counts for the single date passed in through the intent, one list row
 * per employee with six category cells. Tapping a cell opens the handling screen for that
 * category, date and employee code. On every resume the list is first filled from local storage
 * for the date. It then asks the server for messages changed since the stored ticket, saves them,
 * refills the list from storage and stores the new ticket. initLastModifiedData reads entity and
 * adapter, so initData must have set both before the first resume.
 */
package com.jalnevio.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.dao.WorkAllocationDao;
import com.jalnevio.manager.entity.MessageTemplateEntity;
import com.jalnevio.manager.entity.MessageTemplateGroupByEmployeeEntity;
import com.jalnevio.manager.entity.WorkMessageAPIEntity;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_message_all_group_by_employee)
public class MyMessageAllGroupByEmployeeActivity extends BaseActivity {
    @ViewInject(R.id.layout_progress)
    private RelativeLayout layoutProgress;
    @ViewInject(R.id.lv_satisfaction)
    private ListView listView;
    private MyMessageAllAdapter adapter;

    /**
     * Supplies the date that titles the toolbar, filters every local query and is passed on to the
     * handling screen.
     */
    private MessageTemplateEntity entity;
    private CopyOnWriteArrayList<String> dateList = new CopyOnWriteArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only at creation, so counts are re-read after returning from
        // the handling screen.
        initLastModifiedData();
    }

    @Override
    protected void initData() {
        // The caller must pass a MessageTemplateEntity under key_intent_data, because its date is
        // read right below and in every later query.
        entity = (MessageTemplateEntity) getIntent().getSerializableExtra("key_intent_data");
        // Starts empty; rows arrive only through flushData once the cached or downloaded data is
        // read.
        adapter = new MyMessageAllAdapter(new ArrayList<>(), this, R.layout.my_mssage_all_item);
        listView.setAdapter(adapter);
        getmToolBarHelper().setToolBarTitle(entity.getDate());
    }

    @Override
    protected void initActionBar() {

    }

    class MyMessageAllAdapter extends MBaseAdapter<MessageTemplateGroupByEmployeeEntity> {

        public MyMessageAllAdapter(List<MessageTemplateGroupByEmployeeEntity> datas, Context context, int layoutId) {
            super(datas, context, layoutId);
        }

        @Override
        public void convert(final ViewHolder viewHolder, final MessageTemplateGroupByEmployeeEntity messageCountEntity) {
            viewHolder.setText(R.id.tv_date, messageCountEntity.getEmployeeName());
            viewHolder.getView(R.id.imagev18).setVisibility(View.INVISIBLE);
            // Each cell reads as sum/count from one getter pair; for example, a sum of 3 and a
            // count of 5 shows "3/5". The six cells use the pairs for g10 to g14 and g16, in that
            // order.
            viewHolder.setText(R.id.tv_all_count, messageCountEntity.getSum() + "/" + messageCountEntity.getCount());
            viewHolder.setText(R.id.tv_my_message_one, messageCountEntity.getSumG10() + "/" + messageCountEntity.getCountG10());
            viewHolder.setText(R.id.tv_my_message_two, messageCountEntity.getSumG11() + "/" + messageCountEntity.getCountG11());
            viewHolder.setText(R.id.tv_my_message_three, messageCountEntity.getSumG12() + "/" + messageCountEntity.getCountG12());
            viewHolder.setText(R.id.tv_my_message_four, messageCountEntity.getSumG13() + "/" + messageCountEntity.getCountG13());
            viewHolder.setText(R.id.tv_my_message_five, messageCountEntity.getSumG14() + "/" + messageCountEntity.getCountG14());
            viewHolder.setText(R.id.tv_my_message_six, messageCountEntity.getSumG16() + "/" + messageCountEntity.getCountG16());


            RelativeLayout layout1 = (RelativeLayout) viewHolder.getView(R.id.layout1);
            RelativeLayout layout2 = (RelativeLayout) viewHolder.getView(R.id.layout2);
            RelativeLayout layout3 = (RelativeLayout) viewHolder.getView(R.id.layout3);
            RelativeLayout layout4 = (RelativeLayout) viewHolder.getView(R.id.layout4);
            RelativeLayout layout5 = (RelativeLayout) viewHolder.getView(R.id.layout5);
            RelativeLayout layout6 = (RelativeLayout) viewHolder.getView(R.id.layout6);

            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each cell passes the category code of the getter pair it displays, plus a
                    // heading for the next screen, so the cell and the code must stay in step.
                    startActivityByTitle( "g10", viewHolder.getPosition(), "顾客预约提前提醒",messageCountEntity.getEmployeeCode());
                }
            });
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g11", viewHolder.getPosition(), "顾客预约到店提前提醒",messageCountEntity.getEmployeeCode());
                }
            });
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g12", viewHolder.getPosition(), "库存过小",messageCountEntity.getEmployeeCode());
                }
            });
            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g13", viewHolder.getPosition(), "顾客沟通提醒",messageCountEntity.getEmployeeCode());
                }
            });
            layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g14", viewHolder.getPosition(), "事件提醒",messageCountEntity.getEmployeeCode());
                }
            });

            layout6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g16", viewHolder.getPosition(), "纪念日提醒",messageCountEntity.getEmployeeCode());
                }
            });
        }
    }

    /**
     * The category code travels as "title", the entity date as "dateTime", the heading as
     * "tvTitle" and the employee code under the key "mobile".
     */
    private void startActivityByTitle(String title, int date_position, String tvTitle,String employeeCode) {
        Intent intent = new Intent(this, TaskingMyMessageHandleActiivty.class);
        intent.putExtra("title", title);
        intent.putExtra("dateTime", entity.getDate());
        intent.putExtra("tvTitle", tvTitle);
        intent.putExtra("mobile",employeeCode);
        startActivity(intent);
    }

    private void initLastModifiedData() {
        layoutProgress.setVisibility(View.VISIBLE);
        // The overlay is shown before the request starts and is hidden by both onError and
        // onFinished.
        HttpUtils.getMsgByLastModifiedTicket(new PzfwCommonCallback<String>(this) {
            @Override
            public void onStarted() {
                super.onStarted();
                // Fills the list from local storage as soon as the request starts, so stored data
                // appears before the network replies.
                flushData(WorkAllocationDao.findActualMsgAllByDate(entity.getDate()));
            }

            @Override
            protected void onSuccessResult(String o) {
                // This local variable shadows the entity field, which is why the field is reached
                // below through MyMessageAllGroupByEmployeeActivity.this.entity.
                WorkMessageAPIEntity entity = JSON.parseObject(o, WorkMessageAPIEntity.class);
                // The messages are saved before the re-query, so the refreshed list includes the
                // rows just downloaded.
                WorkAllocationDao.saveAll(entity.getContent().getMessageinfoList());
                flushData(WorkAllocationDao.findActualMsgAllByDate(MyMessageAllGroupByEmployeeActivity.this.entity.getDate()));
                // The ticket is stored only after the messages are saved, so the next request asks
                // only for changes made after this one.
                Constants.saveWorkAllocation(MyMessageAllGroupByEmployeeActivity.this,entity.getContent().getLastModifiedTicket());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                layoutProgress.setVisibility(View.GONE);
            }
            @Override
            public void onFinished() {
                // Does not call super; this override only hides the overlay.
                layoutProgress.setVisibility(View.GONE);
            }
        });
    }

    private void flushData(List<MessageTemplateGroupByEmployeeEntity> list) {
        // Clears the rows before adding, so the two loads in each request and repeated resumes
        // replace the rows instead of duplicating them.
        adapter.clear();
        adapter.addAll(list);
    }
}
