/*
 * Lists sale plan status names for the codes from SalesProgramsCheckDao.SYSTEM through OVER and
 * returns the tapped code to the caller. Rows are built in code order starting at SYSTEM, so the
 * code is recovered as SYSTEM plus the row position; for example, the row at position 2 returns
 * SYSTEM + 2.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.dao.SalesProgramsCheckDao;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 销售方案状态筛选，选中的状态以 extra "state"（状态码）返回
 */
@ContentView(R.layout.activity_state)
public class StateActivity extends BaseActivity {
    @ViewInject(R.id.lv_state)
    private ListView lvState;

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("状态");
    }

    @Override
    protected void initData() {
        List<String> names = new ArrayList<>();
        // Both ends are included. The codes from SYSTEM to OVER must be consecutive integers, or
        // positions no longer map to codes.
        for (int state = SalesProgramsCheckDao.SYSTEM; state <= SalesProgramsCheckDao.OVER; state++) {
            names.add(SalesProgramsCheckDao.statusId2Name(state));
        }
        lvState.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("state", SalesProgramsCheckDao.SYSTEM + position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
