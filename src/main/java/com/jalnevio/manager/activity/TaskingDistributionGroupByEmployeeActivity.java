/*
 * Shows one date's task counts broken down by employee, one list row per employee with a
 * done/total pair for each reminder category. Tapping a category cell opens a handling screen for
 * that category, date and employee. The date comes from a WorkDisTemplateEntity in the launching
 * intent, and initData stores it and builds the adapter. The refresh that runs on every resume
 * depends on both of those. That refresh first shows rows already stored in WorkAllocationDao,
 * then asks the server for changes since the last modified ticket, saves them, re-reads the date's
 * rows and stores the new ticket.
 */
package com.jalnevio.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.dao.WorkAllocationDao;
import com.jalnevio.manager.entity.WorkDisGroupByEmployeeTemplateEntity;
import com.jalnevio.manager.entity.WorkDisTemplateEntity;
import com.jalnevio.manager.entity.WorkMessageAPIEntity;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_tasking_distribution_group_by_employee)
public class TaskingDistributionGroupByEmployeeActivity extends BaseActivity {

    @ViewInject(R.id.list_view)
    private ListView listView;

    private MyMessageAllAdapter adapter;

    /**
     * Cleared and refilled by initListDate with the days that DateUtil.getBetweenDays returns.
     */
    private CopyOnWriteArrayList<String> dateList = new CopyOnWriteArrayList<>();

    /**
     * Its getDate value drives the toolbar title, the DAO query and the dateTime extra sent to the
     * handling screen.
     */
    private WorkDisTemplateEntity entity;
    private String employeeCode;

    @ViewInject(R.id.layout_progress)
    private RelativeLayout layoutProgress;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the handling screen re-reads the counts.
        initLastModifiedData();

    }

    @Override
    protected void initData() {
        // The intent must carry a WorkDisTemplateEntity under key_intent_data. Without it entity
        // stays null and the getDate call below throws.
        entity = (WorkDisTemplateEntity) getIntent().getSerializableExtra("key_intent_data");
        // Starts with an empty list; rows only arrive through flushData.
        adapter = new MyMessageAllAdapter(new ArrayList<WorkDisGroupByEmployeeTemplateEntity>()
                , this, R.layout.lv_item_tasking_dis_all);
        listView.setAdapter(adapter);
        // Start and end are the same date, so the range covers just this entity's day.
        initListDate(entity.getDate(), entity.getDate());
        getmToolBarHelper().setToolBarTitle(entity.getDate());
    }

    private void initListDate(String startDate, String endDate) {
        // Clearing first keeps repeated calls from piling up dates from earlier ranges.
        dateList.clear();
        List<String> dates = DateUtil.getBetweenDays(startDate, endDate);
        dateList.addAll(dates);
    }

    @Override
    protected void initActionBar() {

    }

    /**
     * Binds each WorkDisGroupByEmployeeTemplateEntity into the shared lv_item_tasking_dis_all row
     * layout and wires one click target per category.
     */
    class MyMessageAllAdapter extends MBaseAdapter<WorkDisGroupByEmployeeTemplateEntity> {

        public MyMessageAllAdapter(List<WorkDisGroupByEmployeeTemplateEntity> datas, Context context, int layoutId) {
            super(datas, context, layoutId);
        }


        @Override
        public void convert(ViewHolder viewHolder, final WorkDisGroupByEmployeeTemplateEntity entity) {

            // The row layout's tv_date slot holds the employee name on this screen.
            viewHolder.setText(R.id.tv_date, entity.getEmployeeName());

            // INVISIBLE rather than GONE, so the icon's space is kept and the row lines up with
            // other rows of the same layout.
            viewHolder.getView(R.id.imagev10).setVisibility(View.INVISIBLE);

            // Each category shows its sum, a slash and its count, so sum 3 and count 5 render as
            // "3/5".
            viewHolder.setText(R.id.tv_all_count, entity.getSum() + "/" + entity.getCount());
            viewHolder.setText(R.id.tv_birthday_count, entity.getSumG01() + "/" + entity.getCountG01());

            viewHolder.setText(R.id.tv_run_off_count, entity.getSumG02() + "/" + entity.getCountG02());

            viewHolder.setText(R.id.tv_card_balance_less_count, entity
                    .getSumG03() + "/" + entity.getCountG03());
            viewHolder.setText(R.id.tv_amount_in_arearr_count, entity
                    .getSumG04() + "/" + entity.getCountG04());
            viewHolder.setText(R.id.tv_card_overplus_times_count, entity
                    .getSumG05() + "/" + entity.getCountG05());

            viewHolder.setText(R.id.tv_huiyuanka_daoqi_count, entity.getSumG06() + "/" + entity.getCountG06());
            viewHolder.setText(R.id.tv_waimaichanpin_tixing_count, entity.getSumG07() + "/" + entity.getCountG07());

            // The g08 and g09 cells show only the count, with no sum before it.
            viewHolder.setText(R.id.tv_appointment_count, entity.getCountG08());
            viewHolder.setText(R.id.tv_visiting_count, entity.getCountG09());

            viewHolder.setText(R.id.tv_tomorrow_sub, entity.getSumG15() + "/" + entity.getCountG15());


            RelativeLayout layoutNextPage = viewHolder.getView(R.id.layout_goto_group_by_employee);
            RelativeLayout layout1 = viewHolder.getView(R.id.layout1);
            RelativeLayout layout2 = viewHolder.getView(R.id.layout2);
            RelativeLayout layout3 = viewHolder.getView(R.id.layout3);
            RelativeLayout layout4 = viewHolder.getView(R.id.layout4);
            RelativeLayout layout5 = viewHolder.getView(R.id.layout5);
            RelativeLayout layout6 = viewHolder.getView(R.id.layout6);
            RelativeLayout layout7 = viewHolder.getView(R.id.layout7);
            RelativeLayout layout8 = viewHolder.getView(R.id.layout8);
            RelativeLayout layout9 = viewHolder.getView(R.id.layout9);
            RelativeLayout layout15 = viewHolder.getView(R.id.layout15);


            // Each listener reads the entity captured for this bind and passes its category code,
            // display title and employee code on. The position is passed but startActivityByTitle
            // puts no extra for it.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g01", viewHolder.getPosition()
                            , "过生日的顾客"
                            , entity.getEmployeeCode());
                }
            });
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g02", viewHolder.getPosition()
                            , "顾客流失提醒"
                            , entity.getEmployeeCode());
                }
            });
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g03", viewHolder.getPosition()
                            , "卡余额不足的顾客"
                            , entity.getEmployeeCode());
                }
            });
            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g04", viewHolder.getPosition()
                            , "欠款顾客"
                            , entity.getEmployeeCode());
                }
            });
            layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g05", viewHolder.getPosition()
                            , "次卡剩余次数"
                            , entity.getEmployeeCode());
                }
            });
            layout6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g06", viewHolder.getPosition()
                            , "卡将到期"
                            , entity.getEmployeeCode());
                }
            });
            layout7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g07", viewHolder.getPosition()
                            , "外卖产品提醒"
                            , entity.getEmployeeCode());
                }
            });
            layout8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g08", viewHolder.getPosition()
                            , "今日预约"
                            , entity.getEmployeeCode());
                }
            });
            layout9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivityByTitle("g09", viewHolder.getPosition()
                            , "今日事件提醒"
                            , entity.getEmployeeCode());
                }
            });
            layout15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivityByTitle("g15", viewHolder.getPosition()
                            , "明日预约"
                            , entity.getEmployeeCode());
                }
            });

        }


    }

    /**
     * The category code goes in as "title" and the display title as "tvTitle". The date always
     * comes from the activity's entity, not from the row, and the employee code travels under the
     * "mobile" key.
     */
    private void startActivityByTitle(String title, int date_position, String tvTitle,String employeeCode) {

        Intent i = new Intent(this, TaskingDistributionHandleActiivty.class);
        i.putExtra("title", title);
        i.putExtra("tvTitle", tvTitle);
        i.putExtra("dateTime", entity.getDate());
        i.putExtra("mobile", employeeCode);
        startActivity(i);
    }


    private void initLastModifiedData() {
        // Shown before the request starts; onFinished and onError both hide it again.
        layoutProgress.setVisibility(View.VISIBLE);
        HttpUtils.getMsgByLastModifiedTicket(new PzfwCommonCallback<String>(this) {


            @Override
            public void onStarted() {
                // Runs before any server data arrives, so the list is filled from local storage at
                // once.
                super.onStarted();

                // show the locally stored data while the request is running
                flushData(WorkAllocationDao.findAllByDateAndEmployee(entity.getDate()));

            }

            @Override
            protected void onSuccessResult(String s) {
                // The parsed content holds both the changed messages and the new last modified
                // ticket.
                WorkMessageAPIEntity e = JSON.parseObject(s, WorkMessageAPIEntity.class);
                // Saved before the re-query so the rows read back include the entries just
                // received.
                WorkAllocationDao.saveAll(e.getContent().getMessageinfoList());
                flushData(WorkAllocationDao.findAllByDateAndEmployee(entity.getDate()));
                // Stored only after saving succeeds. If parsing or saving throws, this line is not
                // reached and the previous ticket is kept for the next request.
                Constants.saveWorkAllocation(TaskingDistributionGroupByEmployeeActivity.this, e.getContent().getLastModifiedTicket());


            }


            @Override
            public void onFinished() {
                super.onFinished();
                layoutProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Hidden here as well, so an error does not leave the spinner covering the list.
                layoutProgress.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Replaces every adapter row with the given list. The list must not be null, because its size
     * is logged first.
     */
    private void flushData(List<WorkDisGroupByEmployeeTemplateEntity> list) {
        Log.i("mydata", "flush..data.." + list.size());
        adapter.clear();
        adapter.addAll(list);
    }
}
