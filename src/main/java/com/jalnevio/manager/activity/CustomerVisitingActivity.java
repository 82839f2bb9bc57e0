/*
 * Shows the customer visit reminders that match query settings passed in by the launching screen,
 * and lets the user edit or delete each row. initData reads the query from the Intent, builds the
 * list adapter and normalises the query fields. onResume reloads the list from the server each
 * time the screen comes back, so changes made on the edit screen show up on return. Deleting asks
 * for confirmation first, then sends the row back with its delete flag set and removes it from the
 * adapter on success.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.CustomerFollowUpEntity;
import com.jalnevio.manager.entity.CustomerVisitingBean;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.utils.DialogUtils;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_customervisiting)
public class CustomerVisitingActivity extends BaseActivity {
    @ViewInject(R.id.lv_listview)
    private ListView mListView;
    private CustomerVisitingQueryActivity.QueryEventEntity entity;
    private MBaseAdapter<CustomerVisitingBean.ContentEntity> adapter;


    @Override
    protected void initData() {
        // handleData rewrites this same object in place, so getData sends the normalised values
        // rather than the picker labels.
        entity = (CustomerVisitingQueryActivity.QueryEventEntity) getIntent().getSerializableExtra("customer_visiting_params");
        initAdapter();
        handleData();

    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("事件提醒查询");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void handleData() {
        // Turns the three picker labels into the values sent to the server: "全部" becomes "", "是"
        // becomes "true" and "否" becomes "false". Any other value is sent unchanged.
        if ("全部".equals(entity.isHandle)) {
            entity.isHandle = "";
        } else if ("是".equals(entity.isHandle)) {
            entity.isHandle = "true";
        } else if ("否".equals(entity.isHandle)) {
            entity.isHandle = "false";
        }

        // When no customer or employee was picked, a placeholder with an empty code is put in its
        // place, so the request still has an object to read a code from.
        if (entity.customer == null) {
            entity.customer = new CustomerFollowUpEntity.ContentEntity.MemberListEntity();
            entity.customer.setCode("");
        }
        if (entity.employee == null) {
            entity.employee = new EmployeeAllBean.ContentEntity.EmployelistEntity();
            entity.employee.setCode("");
        }

    }

    private void initAdapter() {
        adapter = new MBaseAdapter<CustomerVisitingBean.ContentEntity>(new ArrayList<CustomerVisitingBean.ContentEntity>(), this, R.layout.lv_item_customer_visiting) {
            @Override
            public void convert(ViewHolder viewHolder, final CustomerVisitingBean.ContentEntity contentEntity) {
                viewHolder.setText(R.id.tv_customer_name, contentEntity.memberName);
                viewHolder.setText(R.id.tv_customer_phone, contentEntity.memberMobile);
                viewHolder.setText(R.id.tv_predict_date, contentEntity.predictVisitDate);
                viewHolder.setText(R.id.tv_predict_employee, contentEntity.predictVisitEmploy);
                viewHolder.setText(R.id.tv_predict_content, contentEntity.predictVisitContent);
                // The comparison is case-sensitive: only exactly "True" shows "是", while "true",
                // null or anything else shows "否".
                viewHolder.setText(R.id.tv_yes_no, "True".equals(contentEntity.isVisit) ? "是" : "否");
                viewHolder.setText(R.id.tv_real_date, contentEntity.realVisitDate);
                viewHolder.setText(R.id.tv_real_employee, contentEntity.realVisitEmploy);
                viewHolder.setText(R.id.tv_real_content, contentEntity.realVisitContent);
                viewHolder.getView(R.id.rl_modification).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CustomerVisitingActivity.this, CustomerReturnVisitActivity.class);
                        // The row is converted with reveseTo before it goes to the edit screen.
                        // Any edits made there appear here only after onResume reloads the list.
                        intent.putExtra(CustomerReturnVisitActivity.FLAG_CONTENT, contentEntity.reveseTo());
                        startActivity(intent);
                    }
                });
                viewHolder.getView(R.id.rl_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(contentEntity);

                    }
                });
            }
        };

        mListView.setAdapter(adapter);
    }

    private void getData() {
        // The callback is built with this activity and asks for both a toast and a progress
        // dialog.
        HttpUtils.customerVisiting(entity, new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String t) {
                Log.i("mydata", t);
                CustomerVisitingBean bean = JSON.parseObject(t, CustomerVisitingBean.class);
                // Clearing first makes each reload replace the rows. Appending would duplicate the
                // list on every resume.
                adapter.clear();
                adapter.addAll(bean.content);
            }

            @Override
            public boolean isShowToast() {
                return true;
            }

            @Override
            public boolean isShowDialog() {
                return true;
            }
        });

    }

    /**
     * 删除事件列表
     */
    public void delete(final CustomerVisitingBean.ContentEntity bean) {

        // The second listener is empty, so cancelling just closes the dialog and leaves the row
        // untouched.
        DialogUtils.createMessageIOSDialog(CustomerVisitingActivity.this, "是否确认删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSubmit(bean);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected void deleteSubmit(final CustomerVisitingBean.ContentEntity bean) {
        // The flag is set on the list's own row object before the request. If the request fails,
        // the row stays visible but still carries deleteState "true".
        bean.deleteState = "true";
        HttpUtils.editReturnVisit(bean, new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String o) {
                // Only the local row is removed, with no refetch; the list resyncs with the server
                // on the next onResume.
                adapter.remove(bean);
            }

            @Override
            public boolean isShowDialog() {
                return true;
            }

            @Override
            public boolean isShowToast() {
                return true;
            }
        });
    }

}
