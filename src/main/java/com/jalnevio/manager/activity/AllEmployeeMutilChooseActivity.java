/*
 * Turns the employee picker into a checklist. Each row shows a checkbox whose state is stored in
 * SharedPreferences under the employee's code. Binding a row reads that stored flag, and tapping a
 * row flips it and writes it back. Loading, letter grouping and filtering come unchanged from the
 * parent class. The confirm button only closes the screen, and the choices stay in the
 * preferences.
 */
package com.jalnevio.manager.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.utils.SharedpreferencesUtil;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.List;

public class AllEmployeeMutilChooseActivity extends AllEmployeSortedActivity {

    @Override
    protected BaseAdapter createAdater(List datas) {

        MBaseAdapter<EmployeeAllBean.ContentEntity.EmployelistEntity> mAdapter = new MBaseAdapter<EmployeeAllBean.ContentEntity.EmployelistEntity>(datas, this, R.layout.lv_item_ry_text_with_cb) {
            @Override
            public void convert(ViewHolder viewHolder, EmployeeAllBean.ContentEntity.EmployelistEntity employee) {

                int position = viewHolder.getPosition();
                int section = getSectionForPosition(position);
                TextView view = viewHolder.getView(R.id.catalog);
                if (position == getPositionForSection(section)) { //根据当前的分组和关联的分组进行判断是否显示分类
                    view.setVisibility(View.VISIBLE);
                    view.setText(employee.getSortLetters()); //设置分组标签的内容
                } else {
                    view.setVisibility(View.GONE);//不显示则将控件隐藏
                }


                viewHolder.setText(R.id.tv_customer_name, employee.getName());//设置显示的名字
                viewHolder.setText(R.id.tv_customer_cardNum, employee.getCode());//设置员工号
                viewHolder.setText(R.id.tv_customer_job, employee.getJobName());//设置职位
                // The stored flag (false when absent) is also copied into the entity. A later tap
                // then toggles from the state the checkbox shows, not from a stale field.
                boolean aBoolean = SharedpreferencesUtil.getBoolean(AllEmployeeMutilChooseActivity.this, employee.getCode(), false);
                employee.setChecked(aBoolean);
                ((CheckBox) viewHolder.getView(R.id.cb_customer_select)).setChecked(aBoolean);


            }
        };

        return mAdapter;
    }

    @Override
    protected void itemClickListener(AdapterView<?> parent, View view, int position, long id, Object object) {
        EmployeeAllBean.ContentEntity.EmployelistEntity entity = (EmployeeAllBean.ContentEntity.EmployelistEntity) object;
        // The entity's flag is flipped first. The checkbox found inside the tapped row is then set
        // from that flag, and the same value is persisted under the employee code.
        if (entity.isChecked()) {
            entity.setChecked(false);
        } else {
            entity.setChecked(true);
        }
        CheckBox cb = (CheckBox) view.findViewById(R.id.cb_customer_select);
        cb.setChecked(entity.isChecked());
        if (cb.isChecked()) {
            SharedpreferencesUtil.putBoolean(AllEmployeeMutilChooseActivity.this, entity.getCode(), true);

            entity.setChecked(true);
        } else {
            SharedpreferencesUtil.putBoolean(AllEmployeeMutilChooseActivity.this, entity.getCode(), false);

            entity.setChecked(false);
        }

    }




    @Override
    protected void initActionBar() {
        // Calling super keeps the parent's '员工筛选' title before the right-hand confirm text is
        // added.
        super.initActionBar();
        getmToolBarHelper().setRightText("确定");
        getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
