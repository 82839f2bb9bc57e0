/*
 * Lists handle results fetched from the server and returns the tapped one to the caller. The
 * adapter starts empty and is filled when the request succeeds. A tap wraps that item as a
 * Serializable extra, sets RESULT_OK and finishes.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.HandleResultEntity;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 处理结果筛选：列出门店的处理结果，选中项以 extra "handleResult" 返回
 */
@ContentView(R.layout.activity_handle_result)
public class HandleResultActivity extends BaseActivity {
    @ViewInject(R.id.lv_handle_result)
    private ListView lvHandleResult;
    private MBaseAdapter<HandleResultEntity.ContentBean> adapter;

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("处理结果");
    }

    @Override
    protected void initData() {
        // An empty ArrayList gives addAll a modifiable list to append to later. Each row shows
        // only the name, in the platform's single-text layout.
        adapter = new MBaseAdapter<HandleResultEntity.ContentBean>(new ArrayList<HandleResultEntity.ContentBean>(), this, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder viewHolder, HandleResultEntity.ContentBean bean) {
                viewHolder.setText(android.R.id.text1, bean.getName());
            }
        };
        lvHandleResult.setAdapter(adapter);
        lvHandleResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The cast requires ContentBean to implement Serializable; if it does not, the tap
                // throws ClassCastException.
                intent.putExtra("handleResult", (Serializable) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        HttpUtils.getHandleResult(new PzfwCommonCallback<String>(this, true) {
            @Override
            protected void onSuccessResult(String result) {
                // The body's content field is read as a raw JSON string and parsed as an array of
                // ContentBean. If parsing yields null, addAll skips it and only refreshes the
                // list.
                String content = JSON.parseObject(result).getString("content");
                adapter.addAll(JSON.parseArray(content, HandleResultEntity.ContentBean.class));
            }
        });
    }
}
