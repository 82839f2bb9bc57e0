package com.jalnevio.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.ConsultOnLineEntity;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_consult_online_list)
public class ConsultOnlineListActivity extends BaseActivity {
    @ViewInject(R.id.list_view)
    private ListView listView;

    private MBaseAdapter<ConsultOnLineEntity.ContentBean> adapter;

    @Override
    protected void initData() {
        initAdapter();
        HttpUtils.getConsulationNoRead(new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String o) {
                ConsultOnLineEntity onlineEntity = JSON.parseObject(o, ConsultOnLineEntity.class);
                adapter.addAll(onlineEntity.getContent());
            }
        });

    }

    private void initAdapter() {
        adapter = new MBaseAdapter<ConsultOnLineEntity.ContentBean>(new ArrayList<>(), this, R.layout.lv_item_consultonline_list) {

            @Override
            public void convert(ViewHolder viewHolder, ConsultOnLineEntity.ContentBean bean) {
                viewHolder.setText(R.id.tv_member_name, bean.getMemberName());
                String num = bean.getNumber();
                if (TextUtils.isEmpty(num)) {
                    viewHolder.getView(R.id.tv_show_unread_number).setVisibility(View.GONE);
                }
                viewHolder.setText(R.id.tv_show_unread_number, num);
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ConsultOnlineListActivity.this, ConsultOnLineActivity.class);
                intent.putExtra("senderMobile", adapter.getItem(position).getMemberMoible());
                startActivity(intent);
                adapter.getItem(position).setNumber("");
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("在线咨询");

    }
}
