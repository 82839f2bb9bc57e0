/*
 * Lists report entries and checks a permission on each tap before opening a report. Daily paper
 * and visiting queries open directly, while the other four first open a filter screen for a
 * result. onActivityResult takes the Intent that the filter screen returns, retargets it to the
 * matching report activity and starts it, so the chosen filters travel along as extras. getCode
 * maps a view id to a permission code and getPermission asks PermissionDao, with code 0 meaning no
 * check.
 */
package com.jalnevio.manager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.jalnevio.manager.R;
import com.jalnevio.manager.activity.CustomerVisitingQueryActivity;
import com.jalnevio.manager.activity.DailyPaperActivity;
import com.jalnevio.manager.activity.EmployeeDeuctActivity;
import com.jalnevio.manager.activity.MyCapacityActivity;
import com.jalnevio.manager.activity.MyPerformanceActivity;
import com.jalnevio.manager.activity.PassagerCountActivity;
import com.jalnevio.manager.activity.ScreenDateActivity;
import com.jalnevio.manager.activity.ScreenDateAndEmployeeAndTypeActivity;
import com.jalnevio.manager.activity.ScreenDateAndTimeCardActivity;
import com.jalnevio.manager.base.BaseFragment;
import com.jalnevio.manager.dao.PermissionDao;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.main_fragment_report)
public class ReportFragment extends BaseFragment {
    public ReportFragment() {
    }

    /**
     * The arguments bundle is empty; the factory only gives callers one uniform way to create the
     * fragment.
     */
    public static ReportFragment newInstance() {
        Bundle args = new Bundle();
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Request codes for the filter screens. Each must be distinct, because onActivityResult picks
     * the report activity by this code alone.
     */
    private final static int FLAG_PASSAGER_COUNT = 1301;
    private final static int FLAG_SALE_TYPE = 1302;
    private final static int FLAG_EMPLOYEE_DEDUCT = 1303;
    private final static int FLAG_DIFFERENT_SELECT = 1304;

    @Event(value = {R.id.layout_daily_paper,//日结日报
            R.id.layout_passenger,//进店人统计
            R.id.layout_sales,//销售类型统计
            R.id.layout_inquiry,//咨询成交统计
            R.id.layout_employee,//员工提成统计
            R.id.layout_visitList_query},//拜访客户
            type = View.OnClickListener.class)
    private void click(View view) {
        // A denied tap shows a toast and starts nothing.
        if(!getPermission(view.getId())){
            Toast.makeText(getActivity(),R.string.no_permission,Toast.LENGTH_SHORT).show();
            return ;
        }
        switch (view.getId()){
            case R.id.layout_daily_paper:
                //日结日报
                startActivity(new Intent(getActivity(),DailyPaperActivity.class));
                break;
            case R.id.layout_passenger:
                //进店人统计
                startActivityForResult(new Intent(getActivity(),ScreenDateActivity.class), FLAG_PASSAGER_COUNT);
                break;
            case R.id.layout_sales:
                //销售类型统计
                startActivityForResult(new Intent(getActivity(),ScreenDateActivity.class), FLAG_SALE_TYPE);
                break;

            case R.id.layout_inquiry:

                startActivityForResult(new Intent(getActivity(),ScreenDateAndTimeCardActivity.class), FLAG_DIFFERENT_SELECT);

                break;
            case R.id.layout_employee:
                //员工提成统计
                startActivityForResult(new Intent(getActivity(),ScreenDateAndEmployeeAndTypeActivity.class), FLAG_EMPLOYEE_DEDUCT);
                break;

            case R.id.layout_visitList_query:
                //拜访客户
                startActivity(new Intent(getActivity(), CustomerVisitingQueryActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A filter screen closed without RESULT_OK opens no report.
        if(resultCode!= Activity.RESULT_OK){
            return ;
        }
        switch (requestCode){
            case FLAG_EMPLOYEE_DEDUCT:
                //员工提成统计
                data.setClass(getActivity(), EmployeeDeuctActivity.class);
                startActivity(data);
                break;
            case FLAG_PASSAGER_COUNT:
                //进店人统计
                data.setClass(getActivity(), PassagerCountActivity.class);
                startActivity(data);
                break;
            case FLAG_SALE_TYPE:
                //销售类型
                data.setClass(getActivity(), MyCapacityActivity.class);
                startActivity(data);
                break;

            case FLAG_DIFFERENT_SELECT:

                data.setClass(getActivity(), MyPerformanceActivity.class);
                startActivity(data);
                break;
        }
    }

    /**
     * position is a view id, not an index. Example: R.id.layout_sales gives code 113, so the
     * result is PermissionDao.isPermission(113); an id with no mapping gives 0 and the method
     * returns true.
     */
    public boolean getPermission(int position){
        int code=getCode(position);
        boolean flag=true;
        if(code!=0){
            flag= PermissionDao.isPermission(code);
        }
        return flag;
    }

    /**
     * Ids not matched here fall through to 0, which getPermission treats as needing no permission.
     */
    public int getCode(int position){
        int code=0;
        if(position==R.id.layout_daily_paper){
            code=111;
        }
        else if(position==R.id.layout_passenger){
           code=112;
        }
        else if(position==R.id.layout_sales){
            code=113;
        }
        else if(position==R.id.layout_inquiry){
            code=114;
        }
        else if(position==R.id.layout_employee){
            code=115;
        }
        else if(position==R.id.layout_visitList_query){
            code=130;
        }
        return code;
    }
}
