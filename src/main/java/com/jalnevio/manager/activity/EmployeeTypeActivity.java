/*
 * Lets the user pick an employee category, sales or service, and returns it to the calling screen.
 * Both rows share one listener, which puts the clicked row's value under employee_type with
 * RESULT_OK and finishes.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.cusview.ChooseWithIconRetiveLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_employee_type)
public class EmployeeTypeActivity extends BaseActivity {

    public static final int CHOOSE_EMPLOYEE_TYPE=1501;
    public static final String EMPLOYEE_TYPE = "employee_type";

    @ViewInject(R.id.rl_sale)
    private ChooseWithIconRetiveLayout layoutSale;

    @ViewInject(R.id.rl_service)
    private ChooseWithIconRetiveLayout layoutService;

    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent();
            // The returned value comes from getIsHandle on the clicked row, so the cast requires
            // that this listener be attached only to ChooseWithIconRetiveLayout views.
            intent.putExtra(EMPLOYEE_TYPE,((ChooseWithIconRetiveLayout)v).getIsHandle());
            setResult(RESULT_OK,intent);
            finish();
        }
    };
    @Override
    protected void initData() {

        layoutSale.setContent("销售");
        layoutService.setContent("服务");

        // The listener is attached only to these two rows, which matches the cast in onClick.
        layoutSale.setOnClickListener(listener);
        layoutService.setOnClickListener(listener);
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("员工分类");
    }
}
