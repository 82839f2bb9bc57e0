/*
 * Shows satisfaction survey results for a date range and an optional employee, with one list row
 * per entry holding five horizontal bars. initData reads the range and employee code from the
 * launching intent, binds the views and installs an adapter whose convert sizes each bar from its
 * percentage string and prints head counts. onResume then fetches the data over HTTP and swaps it
 * into that adapter. The intent keys match the result keys written by ScreenDateActivity and
 * ScreenDateAndEmployeeActivity.
 */
package com.jalnevio.manager.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.entity.SatisfactionSurveyEntity;
import com.jalnevio.manager.utils.DensityUtil;
import com.jalnevio.manager.utils.HttpUtils;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_satisfaction_survey)
public class SatisfactionSurveyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TextView tv_satisfaction_date;
    private ListView listv_satisfaction_info;
    /**
     * Starts empty; rows appear only after a successful fetch in getSatisfactionSurveyEntityData
     * replaces its contents.
     */
    private MBaseAdapter<SatisfactionSurveyEntity.ContentBean.SatishashListBean> mBaseAdapter;
    /**
     * Scratch reference reused by convert for whichever bar it is resizing; it carries nothing
     * from one row to the next.
     */
    private ViewGroup.LayoutParams lp;
    private String startTime;
    private String endTime;
    private String selectEmpCode;

    @Override
    protected void initData() {
        startTime = getIntent().getStringExtra("startTime");// 获取调查日期
        endTime = getIntent().getStringExtra("endTime");
        selectEmpCode = getIntent().getStringExtra("employee_mobile");
        // Turns an absent extra into "" so the request always gets a non-null employee argument;
        // the extra is absent when no employee was picked, since ScreenDateAndEmployeeActivity
        // adds it only after a choice.
        selectEmpCode = selectEmpCode == null ? "" : selectEmpCode;

        // initView must run before the adapter is attached, because it assigns
        // listv_satisfaction_info, which is used below.
        initView();
        //设置适配器
        mBaseAdapter = new MBaseAdapter<SatisfactionSurveyEntity.ContentBean.SatishashListBean>(new ArrayList<SatisfactionSurveyEntity.ContentBean.SatishashListBean>(), this, R.layout.lv_item_satisfaction_survey) {

            @Override
            public void convert(ViewHolder viewHolder, SatisfactionSurveyEntity.ContentBean.SatishashListBean item) {
                /*
                根据字符串内容进行改变条形的宽度
                 */
                viewHolder.setText(R.id.tv_employee_name, "员工姓名:" + item.getName());
                RelativeLayout rela_very_not_satisfied1 = (RelativeLayout) viewHolder.getView(R.id.rela_very_not_satisfied1);
                lp = rela_very_not_satisfied1.getLayoutParams();
                // The percent text loses its '%', goes through dip2px, and the pixel result is
                // doubled, so "35%" gives a width of twice dip2px(35). The same rule is repeated
                // in all five blocks, so changing the scale means changing each one.
                lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat(item.getNoverygood().replace("%", ""))) * 2;
                // Every bar gets the same height of dip2px(10); only the width varies with the
                // data.
                lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
                rela_very_not_satisfied1.setLayoutParams(lp);
                // The label beside the bar is a head count rather than the percentage: formatNum
                // turns "40%" of 25 respondents into "10".
                viewHolder.setText(R.id.tv_vernot_satisfied_value, formatNum(item.getNoverygood(), item.getNum()));

                RelativeLayout rela_not_satisfied1 = (RelativeLayout) viewHolder.getView(R.id.rela_not_satisfied1);
                lp = rela_not_satisfied1.getLayoutParams();
                lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat(item.getNogood().replace("%", ""))) * 2;
                lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
                rela_not_satisfied1.setLayoutParams(lp);
                viewHolder.setText(R.id.tv_not_satisfied_value, formatNum(item.getNogood(), item.getNum()));

                RelativeLayout rela_commonly1 = (RelativeLayout) viewHolder.getView(R.id.rela_commonly1);
                lp = rela_commonly1.getLayoutParams();
                lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat(item.getOk().replace("%", ""))) * 2;
                lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
                rela_commonly1.setLayoutParams(lp);
                viewHolder.setText(R.id.tv_commonly_value, formatNum(item.getOk(), item.getNum()));

                RelativeLayout rela_satisfied1 = (RelativeLayout) viewHolder.getView(R.id.rela_satisfied1);
                lp = rela_satisfied1.getLayoutParams();
                lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat(item.getGood().replace("%", ""))) * 2;
                lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
                rela_satisfied1.setLayoutParams(lp);
                viewHolder.setText(R.id.tv_satisfied_value, formatNum(item.getGood(), item.getNum()));

                RelativeLayout rela_very_satisfied1 = (RelativeLayout) viewHolder.getView(R.id.rela_very_satisfied1);
                lp = rela_very_satisfied1.getLayoutParams();
                lp.width = DensityUtil.dip2px(SatisfactionSurveyActivity.this, Float.parseFloat(item.getVerygood().replace("%", ""))) * 2;
                lp.height = DensityUtil.dip2px(SatisfactionSurveyActivity.this, 10);
                rela_very_satisfied1.setLayoutParams(lp);
                viewHolder.setText(R.id.tv_very_satisfied_value, formatNum(item.getVerygood(), item.getNum()));

                viewHolder.setText(R.id.tv_suvey_totle_num, "调查总人数:" + item.getNum() + "人");
            }

        };
        listv_satisfaction_info.setAdapter(mBaseAdapter);

    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("满意度调查");

    }




    private void initView() {

        tv_satisfaction_date = (TextView) findViewById(R.id.tv_satisfaction_date);//调查日期
        tv_satisfaction_date.setText(startTime + " ~ " + endTime);//设置调查日期
        listv_satisfaction_info = (ListView) findViewById(R.id.listv_satisfaction_info);//调查结果

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the list each time the screen returns to
        // the foreground.
        getSatisfactionSurveyEntityData();

    }


    /*
        获取满意度调查的数据
    */
    private void getSatisfactionSurveyEntityData() {
        HttpUtils.satisfactionCollect(startTime, endTime, selectEmpCode,
                new PzfwCommonCallback<String>(this, true) {
                    @Override
                    protected void onSuccessResult(String result) {

                        // fastjson maps the response onto the entity, and the rows are then read
                        // through getContent().getSatishashList().
                        SatisfactionSurveyEntity entity = JSON.parseObject(result, SatisfactionSurveyEntity.class);
                        Log.i("mydata", "解析都的信息----" + entity);

                        List<SatisfactionSurveyEntity.ContentBean.SatishashListBean> list
                                = entity.getContent().getSatishashList();


                        //获取到了数据之后，将数据设置给adapter
                        mBaseAdapter.clear();// 先清空数据源
                        // Clearing first keeps repeated resumes from stacking duplicate rows.
                        mBaseAdapter.addAll(list);// 加载新的数据
                    }



                });
    }



    //调查Item被点击时设为选中状态
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        view.setSelected(true);

    }


    /**
     * Converts a percentage of a total into a rounded head count: "40%" and "25" give round(40 /
     * 100 * 25) = 10, and "33.3%" of "10" gives round(3.33) = 3.
     */
    private String formatNum(String percent, String num) {
        String result = percent;

        try {
            result = "" + Math.round(Float.parseFloat(percent.replace("%", "")) / 100 * Integer.parseInt(num));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }




}
