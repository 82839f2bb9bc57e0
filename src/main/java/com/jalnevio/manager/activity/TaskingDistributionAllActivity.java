/*
 * Lists work-allocation summaries, one row per stored day, for a date range that starts as the
 * days up to today. The range and an employee can be changed through a screening screen. On every
 * resume the list first shows the rows WorkAllocationDao already holds for the current dates and
 * employee. It then fetches messages through getMsgByLastModifiedTicket, saves them, queries again
 * and stores the returned ticket. dateList and employeeCode form the shared filter, used both by
 * the database queries and by the drill-down intents. Each row opens a per-employee breakdown or a
 * detail list for one category, keyed "g01" to "g15".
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
import com.jalnevio.manager.entity.WorkDisTemplateEntity;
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

@ContentView(R.layout.activity_tasking_distribution_all)
public class TaskingDistributionAllActivity extends BaseActivity {

    @ViewInject(R.id.list_view)
    private ListView listView;
    @ViewInject(R.id.layout_progress)
    private RelativeLayout layoutProgress;

    private MyMessageAllAdapter adapter;
    /**
     * Null until the screening screen returns one; passed as it is to the database query and to
     * the detail intent.
     */
    private String employeeCode;
    /**
     * Dates in the current range, as strings from DateUtil.getBetweenDays. startActivityByTitle
     * indexes it by row position, pairing row n with the n-th date.
     */
    private CopyOnWriteArrayList<String> dateList = new CopyOnWriteArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the request code used when launching the screening screen. A screen closed
        // without data leaves the current filter untouched.
        if (requestCode == 0x044D && data != null) {
            String start_time_return = data.getStringExtra("startTime");
            String end_time_return = data.getStringExtra("endTime");
            employeeCode = data.getStringExtra("employee_mobile");

            // No reload here: Android calls onResume after onActivityResult, and onResume reloads
            // with the new range and employee.
            initListDate(start_time_return, end_time_return);

            // Scrolls back to the first row so the new range is seen from its start.
            listView.setSelection(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes counts after returning from the detail screens and
        // applies any filter just set in onActivityResult.
        initLastModifiedData();
    }

    @Override
    protected void initData() {
        // The adapter starts empty; flushData fills it each time data is loaded.
        adapter = new MyMessageAllAdapter(new ArrayList<WorkDisTemplateEntity>(), TaskingDistributionAllActivity.this, R.layout.lv_item_tasking_dis_all);
        listView.setAdapter(adapter);

        // The default range ends today, with its start derived by DateUtil; this only fills
        // dateList, and the actual load happens in onResume.
        String endDate = SystemUtil.getCurrentTime("yyyy-MM-dd");
        String startDate = DateUtil.getLastSevenDay(endDate, 6);
        initListDate(startDate, endDate);
    }

    private void initListDate(String startDate, String endDate) {
        // Clearing first makes a new range replace the old dates instead of being appended to
        // them.
        dateList.clear();
        List<String> dates = DateUtil.getBetweenDays(startDate, endDate);
        dateList.addAll(dates);
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("工作分配检查");

        getmToolBarHelper().setRightIv(R.drawable.icon_screen);

        getmToolBarHelper().getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TaskingDistributionAllActivity.this, ScreenDateAndEmployeeActivity.class);
                // The request code is checked in onActivityResult to pick up the chosen range and
                // employee.
                startActivityForResult(intent, 0x044D);
            }
        });
    }

    /**
     * 启动下一层页面
     */
    private void startActivityByTitle(String title, int date_position, String tvTitle) {
        // title is the category key used by the next screen and tvTitle its heading; employeeCode
        // may still be null if no employee was chosen.
        Intent intent = new Intent(TaskingDistributionAllActivity.this, TaskingDistributionHandleActiivty.class);
        intent.putExtra("title", title);
        intent.putExtra("tvTitle", tvTitle);
        intent.putExtra("dateTime", dateList.get(date_position));
        intent.putExtra("mobile", employeeCode);

        startActivity(intent);
    }

    private void initLastModifiedData() {
        layoutProgress.setVisibility(View.VISIBLE);
        HttpUtils.getMsgByLastModifiedTicket(new PzfwCommonCallback<String>(TaskingDistributionAllActivity.this) {
            @Override
            public void onStarted() {
                super.onStarted();
                // Cached rows are shown as soon as the request starts, so the list is not empty
                // while the server answers.
                List<WorkDisTemplateEntity> listFromDb = WorkAllocationDao.findAllByDate(dateList, employeeCode);
                flushData(listFromDb);
            }

            @Override
            protected void onSuccessResult(String result) {
                WorkMessageAPIEntity entity = JSON.parseObject(result, WorkMessageAPIEntity.class);
                // Server messages are saved first and the list is then rebuilt from the database,
                // so it goes through the same date and employee filter as the cached rows.
                WorkAllocationDao.saveAll(entity.getContent().getMessageinfoList());

                // The new last-modified ticket is stored only after the save and refresh succeed.
                List<WorkDisTemplateEntity> listFromDb = WorkAllocationDao.findAllByDate(dateList, employeeCode);
                flushData(listFromDb);

                // 保存最后修改标记
                Constants.saveWorkAllocation(TaskingDistributionAllActivity.this, entity.getContent().getLastModifiedTicket());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The progress layout is hidden on both the finish and error paths, so it does not
                // stay up after a failed request.
                layoutProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                layoutProgress.setVisibility(View.GONE);
            }
        });
    }

    private void flushData(List<WorkDisTemplateEntity> list) {
        // Requires a non-null list; its size is logged before the adapter contents are replaced.
        Log.i("mydata", "flush..data.." + list.size());
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds one WorkDisTemplateEntity per row. Most categories show "sum/count", for example sum 3
     * and count 5 display as "3/5"; G08 and G09 show only their count.
     */
    class MyMessageAllAdapter extends MBaseAdapter<WorkDisTemplateEntity> {

        public MyMessageAllAdapter(List<WorkDisTemplateEntity> datas, Context context, int layoutId) {
            super(datas, context, layoutId);
        }

        @Override
        public void convert(final ViewHolder viewHolder, final WorkDisTemplateEntity entity) {
            viewHolder.setText(R.id.tv_date, entity.getDate());

            viewHolder.setText(R.id.tv_all_count, entity.getSum() + "/" + entity.getCount());
            viewHolder.setText(R.id.tv_birthday_count, entity.getSumG01() + "/" + entity.getCountG01());
            viewHolder.setText(R.id.tv_run_off_count, entity.getSumG02() + "/" + entity.getCountG02());
            viewHolder.setText(R.id.tv_card_balance_less_count, entity.getSumG03() + "/" + entity.getCountG03());
            viewHolder.setText(R.id.tv_amount_in_arearr_count, entity.getSumG04() + "/" + entity.getCountG04());
            viewHolder.setText(R.id.tv_card_overplus_times_count, entity.getSumG05() + "/" + entity.getCountG05());
            viewHolder.setText(R.id.tv_huiyuanka_daoqi_count, entity.getSumG06() + "/" + entity.getCountG06());
            viewHolder.setText(R.id.tv_waimaichanpin_tixing_count, entity.getSumG07() + "/" + entity.getCountG07());
            viewHolder.setText(R.id.tv_appointment_count, entity.getCountG08());
            viewHolder.setText(R.id.tv_visiting_count, entity.getCountG09());
            
            viewHolder.setText(R.id.tv_tomorrow_sub, entity.getSumG15() + "/" + entity.getCountG15());

            // The header area opens the per-employee breakdown, passing the whole row entity as
            // the "key_intent_data" extra.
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

            layoutNextPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TaskingDistributionAllActivity.this, TaskingDistributionGroupByEmployeeActivity.class);
                    intent.putExtra("key_intent_data", entity);
                    startActivity(intent);
                }
            });

            // Each category cell reads the row position from the holder at click time rather than
            // at bind time, then opens the detail list with its key and heading.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g01", viewHolder.getPosition(), "过生日的顾客");
                }
            });
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g02", viewHolder.getPosition(), "顾客流失提醒");
                }
            });
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g03", viewHolder.getPosition(), "卡余额不足的顾客");
                }
            });

            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g04", viewHolder.getPosition(), "欠款顾客");
                }
            });

            layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g05", viewHolder.getPosition(), "次卡剩余次数");
                }
            });
            layout6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g06", viewHolder.getPosition(), "卡将到期");
                }
            });
            layout7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g07", viewHolder.getPosition(), "外卖产品提醒");
                }
            });
            layout8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g08", viewHolder.getPosition(), "今日预约");
                }
            });
            layout9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g09", viewHolder.getPosition(), "今日事件提醒");
                }
            });
            
            // Category 15 follows the same pattern as the others but jumps from key g09 to g15.
            layout15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityByTitle("g15", viewHolder.getPosition(), "明日预约");
                }
            });
        }
    }
}
