/*
 * Lists stored messages and keeps them in step with the server and a chosen date range. Each
 * onResume asks HttpUtils for messages changed since the last ticket, saves them through
 * MyMessageDao, reloads the list from the DAO with the current startTime and endTime, and stores
 * the returned ticket with Constants. The range starts as empty strings and is replaced by the
 * dates that ScreenDateActivity returns. Tapping a row opens its details and marks the message
 * read, both in the DAO and in the shown row.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.dao.MyMessageDao;
import com.jalnevio.manager.entity.MyMessageAPIEntity;
import com.jalnevio.manager.entity.MyMessageEntity;
import com.jalnevio.manager.utils.Constants;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * my message
 *
 */
@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity {

    @ViewInject(R.id.lv_message)
    private ListView listView;
    private MBaseAdapter<MyMessageEntity> adapter;

    /**
     * Date bounds passed to every DAO reload; set from the screen-date result and reused by later
     * onResume refreshes.
     */
    private String startTime;
    private String endTime;
    @ViewInject(R.id.layout_progress)
    private RelativeLayout layoutProgress;

    @Override
    protected void initData() {
        startTime = "";
        endTime = "";
        initAdapter();
        initListener();
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("我的消息");
        getmToolBarHelper().setRightIv(R.drawable.icon_screen).setIvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MessageActivity.this, ScreenDateActivity.class), ScreenDateActivity.REQUEST_CODE_SCREEN_DATE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initLastModifiedData();
    }

    /**
     * The adapter starts with an empty list and is filled from the DAO with the same empty bounds
     * that initData assigns, so rows show before the network call returns.
     */
    private void initAdapter() {
        adapter = new MBaseAdapter<MyMessageEntity>(new ArrayList<MyMessageEntity>(), this, R.layout.lv_item_message) {
            @Override
            public void convert(ViewHolder viewHolder, final MyMessageEntity msgItem) {
                viewHolder.setText(R.id.tv_datetime, msgItem.getDateTime());
                viewHolder.setText(R.id.tv_content, msgItem.getMessage());
                viewHolder.setText(R.id.tv_type, "即时消息");

                View view = viewHolder.getView(R.id.imagev_dian);
                // INVISIBLE, not GONE, hides the unread dot but keeps its space, so the row layout
                // does not shift when a message is read.
                if (msgItem.isRead()) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        };
        listView.setAdapter(adapter);
        adapter.addAll(MyMessageDao.findNoTitleButweenDate("", ""));
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageActivity.this, MessageDetailsActivity.class);
                // The item is the adapter's own object, so setRead changes the shown row and
                // notifyDataSetChanged redraws it without the dot.
                MyMessageEntity item = (MyMessageEntity) adapter.getItem(position);
                intent.putExtra("data", item);
                startActivity(intent);
                item.setRead(true);
                MyMessageDao.update(item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initLastModifiedData() {
        // The spinner is shown here and hidden again by each of the three callbacks below.
        layoutProgress.setVisibility(View.VISIBLE);
        HttpUtils.getWorkAllocationByLastModifiedTicket(new PzfwCommonCallback<String>(MessageActivity.this) {
            @Override
            protected void onSuccessResult(String response) {
                layoutProgress.setVisibility(View.GONE);
                String s = response.toString();

                MyMessageAPIEntity entity = JSON.parseObject(s, MyMessageAPIEntity.class);
                // New messages are saved first and the list is then rebuilt from the DAO, so it
                // shows the stored set under the current date filter rather than only the
                // response.
                MyMessageDao.saveAll(entity.getContent().getMessageinfoList());
                flushData(MyMessageDao.findNoTitleButweenDate(startTime, endTime));
                Constants.saveMyMessage(MessageActivity.this, entity
                        .getContent()
                        .getLastModifiedTicket());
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
     * Clearing before adding replaces the rows instead of appending to them.
     */
    private void flushData(List<MyMessageEntity> list) {
        adapter.clear();
        adapter.addAll(list);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are checked, so data is read only for an accepted date screen.
        if (resultCode == RESULT_OK && requestCode == ScreenDateActivity.REQUEST_CODE_SCREEN_DATE) {
            //打开时间筛选页面，点击确定后，日期回调到这里，再处理
            startTime = data.getStringExtra("startTime");
            endTime = data.getStringExtra("endTime");
            flushData(MyMessageDao.findNoTitleButweenDate(startTime, endTime));
        }
    }
}
