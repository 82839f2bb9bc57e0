/*
 * Shows a list of sale plan names for one follow-up archive passed in the intent under "data", and
 * returns the tapped plan to the caller. initData reads the archive and builds the adapter, then
 * initView attaches it to the list. Each onResume fetches plan names by the archive's code, and
 * the parsed JSON reply replaces the list contents. Tapping a row sends that row's item back under
 * "programs" with RESULT_OK and closes the screen.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity;
import com.jalnevio.manager.entity.SalePlanForFollowFilterEntity;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_programs_name)
public class ProgramsNameActivity extends BaseActivity {
    private ListView mListView;
    private MBaseAdapter<SalePlanForFollowFilterEntity.ContentBean> mAdapter;
    private SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity entity;

    @Override
    protected void initData() {

        // The cast assumes the caller passed exactly this type; getData later calls
        // entity.getCode(), so a missing extra fails there.
        entity = (SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity) getIntent().getSerializableExtra("data");

        // The adapter starts empty, and each row shows only the plan name.
        mAdapter = new MBaseAdapter<SalePlanForFollowFilterEntity.ContentBean>(new ArrayList<SalePlanForFollowFilterEntity.ContentBean>(), this, R.layout.lv_item_programs_name) {
            @Override
            public void convert(ViewHolder viewHolder, SalePlanForFollowFilterEntity.ContentBean entity) {
                viewHolder.setText(R.id.tv_state, entity.getPlanName());
            }
        };

        // This must run after the adapter is built, because initView sets it on the list.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first show after initData, so the list reloads
        // whenever the screen returns.
        getData();
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("筛选");
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.lv_listview);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The item's class must implement Serializable, or this cast throws.
                intent.putExtra("programs", (Serializable) mAdapter.getItem(position));
                ProgramsNameActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getData() {
        HttpUtils.getSalePlanNameList(this, entity.getCode(), new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String result) {
                Log.i("mydata", "方案列表--->" + result);
                handleResult(result);
            }
        });
    }

    private void handleResult(String result) {
        SalePlanForFollowFilterEntity entity = JSON.parseObject(result, SalePlanForFollowFilterEntity.class);

        Log.i("mydata", "解析到的数据--->" + entity.toString());

        // Clearing first makes each reply replace the rows rather than append to them, so repeated
        // resumes do not duplicate entries.
        mAdapter.clear();
        mAdapter.addAll(entity.getContent());
    }


}
