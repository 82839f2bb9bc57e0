/*
 * Collects filters for an event-reminder query and launches CustomerVisitingActivity with them.
 * The filters are a date range that defaults to today, an optional customer, an optional employee
 * and a handled-state. Each choice is written both to a TextView and to the shared
 * QueryEventEntity. Dates come from a picker dialog through chooseDate, and the other three come
 * back through onActivityResult from child screens started with request codes 0, 1 and 2. The
 * toolbar's right button runs checkAndPut, which checks the dates read from the TextViews and then
 * passes the entity as a Serializable extra under FLAG_PARAMS.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.entity.CustomerFollowUpEntity.ContentEntity.MemberListEntity;
import com.jalnevio.manager.entity.EmployeeAllBean.ContentEntity.EmployelistEntity;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.DialogUtils;
import com.jalnevio.manager.utils.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_customervisitingquery)
public class CustomerVisitingQueryActivity extends BaseActivity {

    /**
     * Extra key under which the QueryEventEntity reaches CustomerVisitingActivity; the receiving
     * screen must read it with the same key.
     */
    public static final String FLAG_PARAMS = "customer_visiting_params";

    @ViewInject(R.id.tv_start_date1)
    private TextView tv_start_date1;//开始时间

    @ViewInject(R.id.tv_end_date1)
    private TextView tv_end_date1;//结束时间

    @ViewInject(R.id.tv_customer_name)
    private TextView tv_customer_name;

    @ViewInject(R.id.tv_employee_name)
    private TextView tv_employee_name;

    @ViewInject(R.id.tv_visiting)
    private TextView tv_visiting;//是否处理

    /**
     * Query state shared by the date picker, onActivityResult and checkAndPut; customer and
     * employee stay null until the user picks them.
     */
    private QueryEventEntity entity=new QueryEventEntity();
    @Override
    protected void initData() {
        // Both ends start at today's date in yyyy-MM-dd form, so an untouched form queries a
        // single day, and the handled filter starts as 全部.
        String dateStr = SystemUtil.getCurrentTime("yyyy-MM-dd");
        tv_start_date1.setText(dateStr);
        tv_end_date1.setText(dateStr);
        entity.startDate = dateStr;
        entity.endDate = dateStr;
        entity.isHandle ="全部";
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("事件提醒查询筛选");
        getmToolBarHelper().setRightText("确定").setTvRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               checkAndPut();
            }
        });
    }

    /**
     * @return 开始时间
     */
    public String getStartDate() {
        return tv_start_date1.getText().toString().trim();
    }

    /**
     * @return 结束时间
     */
    public String getEndDate() {
        return tv_end_date1.getText().toString().trim();
    }

    /**
     * One xUtils-bound handler serves all five rows; the request codes 0, 1 and 2 chosen here must
     * match the branches in onActivityResult.
     */
    @Event({R.id.rl_start,R.id.rl_end,R.id.rl_customer_visiting,R.id.rl_isVisiting,R.id.rl_employee})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_start:
               chooseDate(true);
                break;

            case R.id.rl_end:
              chooseDate(false);
                break;

            case R.id.rl_customer_visiting://去客户列表页面
                Intent intent = new Intent(this, AllCustomerSortedActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_employee:
                Intent intent1 = new Intent(this, AllEmployeSortedActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.rl_isVisiting://选择是否处理
                Intent i=new Intent(this,IsHandleActivity.class);
                startActivityForResult(i,2);
                break;
        }
    }



    /**
     * Checks the TextView text rather than the entity, which holds up because initData and
     * chooseDate always write the same string to both.
     */
    private void checkAndPut(){
        //校验
        String startTime = tv_start_date1.getText().toString();
        String endTime = tv_end_date1.getText().toString();

        Date startDate = DateUtil.formateDateToStr(startTime);
        Date endDate = DateUtil.formateDateToStr(endTime);

        //开始时间不能大于结束时间
        if (DateUtil.compareDate(startDate, endDate)==1) {

            ToastUtil.showToast(this,"开始日期不能大于结束日期",Toast.LENGTH_SHORT);

        }else{
            try {
                if (endDate.before(startDate)){
                    ToastUtil.showToast(this,"结束时间不能小于开始时间",Toast.LENGTH_SHORT);
                    return ;
                }
                // Caps the span: if daysBetween reports 32 the query is refused, while 31 or fewer
                // goes on to the launch.
                if (DateUtil.daysBetween(startDate, endDate) > 31) {
                    ToastUtil.showToast(this,"查询天数不能大于31天",Toast.LENGTH_SHORT);
                    return ;
                }
            } catch (ParseException e) {
                // If daysBetween throws, the trace is printed and execution falls through to
                // launch the query anyway.
                e.printStackTrace();
            }
            Intent intent=new Intent(this,CustomerVisitingActivity.class);
            // The whole entity, including the chosen customer and employee objects, travels as one
            // Serializable extra.
            intent.putExtra(FLAG_PARAMS,entity);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the form unchanged; only RESULT_OK with a known request
        // code updates both the label and the entity.
        if (resultCode==RESULT_OK){
            if (requestCode==0){
                // The customer list returns its pick under the key customer, and the name label is
                // made visible once a name is set.
                MemberListEntity customer = (MemberListEntity)data.getSerializableExtra("customer");
                tv_customer_name.setText(customer.getName());
                tv_customer_name.setVisibility(View.VISIBLE);
                entity.customer=customer;
            }
            if (requestCode==1){
                EmployelistEntity employee = (EmployelistEntity) data.getSerializableExtra("choose_employee");
                tv_employee_name.setText(employee.getName());
                tv_employee_name.setVisibility(View.VISIBLE);
                entity.employee=employee;
            }
            if (requestCode==2){
                // IsHandleActivity returns a plain string under isHandle, which is stored as the
                // filter value unchanged.
                String isVisit = data.getStringExtra("isHandle");
                tv_visiting.setText(isVisit);
               entity.isHandle=isVisit;
            }
        }
    }
    /**
     * flag true targets the start date and false the end date; the picked string updates the
     * entity and the label together, so checkAndPut and the launched query see the same value.
     */
    protected void chooseDate(final boolean flag) {
        DialogUtils.showDatePickerDialog(this, new DialogUtils.OnDateStrSetListener() {

            @Override
            public void dateStr(String dateStr) {
                if (flag) {
                    entity.startDate=dateStr;
                    tv_start_date1.setText(dateStr);
                } else {
                    entity.endDate=dateStr;
                    tv_end_date1.setText(dateStr);
                }
            }
        });
    }
  /**
   * Serializable carrier of the filters; its field types must stay serializable for the Intent
   * extra to work.
   */
  public static class QueryEventEntity implements Serializable{
        public MemberListEntity customer;
        public EmployelistEntity employee;
        public String startDate;
        public String endDate;
        public String isHandle;
    }
}
