/*
 * Shows one message passed in the launching Intent under the "data" extra. initData reads the
 * serialized MyMessageEntity and then calls initView, which copies its message, date-time and type
 * into three injected text views, while initActionBar sets the toolbar title.
 */
package com.jalnevio.manager.activity;

import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.entity.MyMessageEntity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * message details page
 *
 */
@ContentView(R.layout.activity_message_details)
public class MessageDetailsActivity extends BaseActivity {

    @ViewInject(R.id.tv_msg_content)
    private TextView tv_msg_content;
    @ViewInject(R.id.tv_msg_datetime)
    private TextView tv_msg_date;
    @ViewInject(R.id.tv_msg_type)
    private TextView tv_msg_type;


    private MyMessageEntity entity;

    @Override
    protected void initData() {
        // initView must run after this assignment because it reads entity directly; if the Intent
        // has no "data" extra this is null and initView fails on the first getter.
        entity = (MyMessageEntity) getIntent().getSerializableExtra("data");

        initView();
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("详情");
    }


    private void initView() {
        tv_msg_content.setText(entity.getMessage());
        tv_msg_date.setText(entity.getDateTime());
        tv_msg_type.setText(entity.getType());
    }
}
