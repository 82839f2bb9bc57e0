/*
 * Shows per-day message counts for a date range and opens detail screens from each row. initData
 * sets up an empty adapter and a default date range, and onResume then syncs with the server and
 * fills the list. initLastModifiedData first shows rows from the local WorkAllocationDao store,
 * then saves the server's messages and shows them again, then stores the new ticket through
 * Constants. The date list, the employee filter and the adapter rows are all shared state, and a
 * row's tap handlers rely on its position matching the same index in dateList.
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
import com.jalnevio.manager.entity.WorkMessageAPIEntity;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.SystemUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_message_all)
public class MyMessageAllActivity extends BaseActivity {
    @ViewInject(R.id.layout_progress)
    private RelativeLayout layoutProgress;
    @ViewInject(R.id.lv_satisfaction)
    private ListView listView;
    private String lastModifiedTicket;
    private MyMessageAllAdapter adapter;

    /**
     * Start and end of the range returned by the filter screen; initListDate gets them as
     * arguments, so these copies are not read again here.
     */
    private String start_time_return;
    private String end_time_return;
    /**
     * Employee filter from the filter screen. It is null until a filter is chosen, and it is
     * passed both to the DAO query and to the detail screen.
     */
    private String employeeCode;

    /**
     * Dates of the current range in list order. The row at position N is assumed to be the date at
     * dateList index N when a category is opened.
     */
    private CopyOnWriteArrayList<String> dateList = new CopyOnWriteArrayList<>();

    /**
     * The new range is not fetched here, because Android calls onResume after onActivityResult and
     * the reload happens there with the updated dateList and employeeCode.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the filter screen is left without a result, keeps the current
        // range and filter.
        if(requestCode == ScreenDateActivity.REQUEST_CODE_SCREEN_DATE && data != null){
            start_time_return = data.getStringExtra("startTime");
            end_time_return = data.getStringExtra("endTime");
            employeeCode = data.getStringExtra("employee_mobile");
            initListDate(start_time_return, end_time_return);
            listView.setSelection(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initLastModifiedData();
    }

    @Override
    protected void initData() {
        // The adapter starts empty and is filled only by flushData once data arrives.
        adapter = new MyMessageAllAdapter(new ArrayList<>(), this, R.layout.my_mssage_all_item);
        listView.setAdapter(adapter);
        String endDate = SystemUtil.getCurrentTime("yyyy-MM-dd");
        // The start date is derived from today by DateUtil.getLastSevenDay with an offset of 6.
        // Both dates use the yyyy-MM-dd format that getCurrentTime produced.
        String startDate = DateUtil.getLastSevenDay(endDate, 6);
        initListDate(startDate, endDate);
    }

    private void initListDate(String startDate, String endDate) {
        // The range is replaced in full and never merged, so a new filter fully drops the old
        // dates.
        dateList.clear();
        List<String> dates = DateUtil.getBetweenDays(startDate, endDate);
        dateList.addAll(dates);
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("实时工作检查");
        getmToolBarHelper().setRightIv(R.drawable.icon_screen);
        getmToolBarHelper().getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMessageAllActivity.this, ScreenDateAndEmployeeActivity.class);
                startActivityForResult(intent, ScreenDateActivity.REQUEST_CODE_SCREEN_DATE);
            }
        });
    }

    /**
     * Renders one MessageTemplateEntity per row: an overall pair plus six category pairs, each row
     * with its own tap targets.
     */
    class MyMessageAllAdapter extends MBaseAdapter<MessageTemplateEntity> {

        public MyMessageAllAdapter(List<MessageTemplateEntity> datas, Context context, int layoutId) {
            super(datas, context, layoutId);
        }

        @Override
        public void convert(final ViewHolder viewHolder, final MessageTemplateEntity messageCountEntity) {
            viewHolder.setText(R.id.tv_date, messageCountEntity.getDate());
            // Each cell shows sum and count joined by a slash. A sum of 3 and a count of 5 show as
            // "3/5".
            viewHolder.setText(R.id.tv_all_count, messageCountEntity.getSum() + "/" + messageCountEntity.getCount());
            viewHolder.setText(R.id.tv_my_message_one, messageCountEntity.getSumG10() + "/" + messageCountEntity.getCountG10());
            viewHolder.setText(R.id.tv_my_message_two, messageCountEntity.getSumG11() + "/" + messageCountEntity.getCountG11());
            viewHolder.setText(R.id.tv_my_message_three, messageCountEntity.getSumG12() + "/" + messageCountEntity.getCountG12());
            viewHolder.setText(R.id.tv_my_message_four, messageCountEntity.getSumG13() + "/" + messageCountEntity.getCountG13());
            viewHolder.setText(R.id.tv_my_message_five, messageCountEntity.getSumG14() + "/" + messageCountEntity.getCountG14());
            viewHolder.setText(R.id.tv_my_message_six, messageCountEntity.getSumG16() + "/" + messageCountEntity.getCountG16());

            RelativeLayout layoutNextPage = (RelativeLayout) viewHolder.getView(R.id.layout_goto_group_by_employee);
            RelativeLayout layout1 = (RelativeLayout) viewHolder.getView(R.id.layout1);
            RelativeLayout layout2 = (RelativeLayout) viewHolder.getView(R.id.layout2);
            RelativeLayout layout3 = (RelativeLayout) viewHolder.getView(R.id.layout3);
            RelativeLayout layout4 = (RelativeLayout) viewHolder.getView(R.id.layout4);
            RelativeLayout layout5 = (RelativeLayout) viewHolder.getView(R.id.layout5);
            RelativeLayout layout6 = (RelativeLayout) viewHolder.getView(R.id.layout6);
            // Handlers are set again on each bind, so a recycled row view always acts on the
            // entity it is showing now.
            layoutNextPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyMessageAllActivity.this,
                            MyMessageAllGroupByEmployeeActivity.class);
                    intent.putExtra("key_intent_data", messageCountEntity);
                    startActivity(intent);
                }
            });

            // Each of the six areas passes its category code (g10–g14, g16) and a display title.
            // The row position is turned into a date inside startActivityByTitle.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g10", viewHolder.getPosition(), "顾客预约提前提醒");
                }
            });
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g11", viewHolder.getPosition(), "顾客预约到店提前提醒");
                }
            });
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g12", viewHolder.getPosition(), "库存过小");
                }
            });
            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g13", viewHolder.getPosition(), "顾客沟通提醒");
                }
            });
            layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g14", viewHolder.getPosition(), "事件提醒");
                }
            });

            layout6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityByTitle("g16", viewHolder.getPosition(), "纪念日提醒");
                }
            });
        }
    }

    /**
     * Opens the detail screen for one category on one date. date_position indexes dateList, so it
     * must be smaller than dateList's size.
     */
    private void startActivityByTitle(String title, int date_position, String
            tvTitle) {
        Intent intent = new Intent(this, TaskingMyMessageHandleActiivty.class);
        intent.putExtra("title", title);
        intent.putExtra("dateTime", dateList.get(date_position));
        intent.putExtra("tvTitle", tvTitle);
        // The employee filter is passed on as-is, and is null if no filter has been chosen.
        intent.putExtra("mobile", employeeCode);
        startActivity(intent);
    }

    /**
     * The spinner is shown before the request, and onError and onFinished hide it again.
     */
    private void initLastModifiedData() {
        layoutProgress.setVisibility(View.VISIBLE);
        HttpUtils.getMsgByLastModifiedTicket(new PzfwCommonCallback<String>(this) {
            @Override
            public void onStarted() {
                super.onStarted();
                // Cached rows for the current dates and employee are shown at once, before the
                // server replies.
                flushData(WorkAllocationDao.findActualMsgAllByDate(dateList,employeeCode));
            }

            @Override
            protected void onSuccessResult(String o) {
                WorkMessageAPIEntity entity = JSON.parseObject(o, WorkMessageAPIEntity.class);
                // New messages are stored first so that the query on the next line includes them.
                WorkAllocationDao.saveAll(entity.getContent().getMessageinfoList());
                flushData(WorkAllocationDao.findActualMsgAllByDate(dateList,employeeCode));
                // The ticket is saved only after a successful store, so a failed request keeps the
                // old ticket for the next sync.
                Constants.saveWorkAllocation(MyMessageAllActivity.this,entity.getContent().getLastModifiedTicket());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                layoutProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                layoutProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the whole list instead of appending, so the second flush after a success does not
     * duplicate the cached rows.
     */
    private void flushData(List<MessageTemplateEntity> list) {
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
