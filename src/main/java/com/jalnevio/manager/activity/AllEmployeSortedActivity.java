/*
 * Shows all employees from EmployeeDao grouped by the first pinyin letter of each name. The user
 * can filter by name, employee code or job name, and a tap returns the chosen employee under
 * EMPLOYEE. getDatasSource fills queryAll, which filterDatas searches afterwards, so filtering
 * before loading would dereference a null list. The row binding and the click handling are
 * overridden by the multi-select subclass, which reuses the loading, letter grouping and filtering
 * defined here.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.utils.CharacterParser;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有员工筛选页面
 */
public class AllEmployeSortedActivity extends SortingBaseActivity {
    /**
     * Holds the raw EmployeeDao result. Every element is cast to EmployelistEntity in sortData,
     * filterDatas and the click handler.
     */
    private List queryAll;
    public static final int CHOOSE_EMPLOYEE = 0x64;//跳转到所有员工筛选页面请求码
    public static final String EMPLOYEE = "choose_employee";

    @Override
    protected void initData() {
        getEditText().setHint("请输入姓名/工号/职位搜索");

    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("员工筛选");
    }

    /**
     * 获取数据源
     *
     * @return
     */
    @Override
    protected List<Sorting> getDatasSource() {
        queryAll = EmployeeDao.queryAll();
        return queryAll;
    }

    /**
     * 拼音排序方法
     *
     * @param mList
     */
    @Override
    protected void sortData(List<Sorting> mList, CharacterParser characterParser) {
        // Sets a group letter on each entry without changing the order. The first pinyin character
        // of the name is upper-cased and kept if it is A–Z; otherwise the letter is '#'. So pinyin
        // 'lisi' gives 'L', and empty pinyin gives '#'. A null list is skipped.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            EmployeeAllBean.ContentEntity.EmployelistEntity employee = (EmployeeAllBean.ContentEntity.EmployelistEntity) mList.get(i);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(employee.getName());
            if (!TextUtils.isEmpty(pinyin)) {
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    employee.setSortLetters(sortString.toUpperCase());
                } else {
                    employee.setSortLetters("#");
                }
            } else {
                employee.setSortLetters("#");
            }
        }
    }

    /**
     * 在输入框中根据用户输入的文字，根据姓名、工号或者职位进行过滤
     *
     * @param filterStr 过滤的字符串
     * @return 过滤后的数据
     */
    @Override
    protected List<Sorting> filterDatas(String filterStr, CharacterParser characterParser) {
        List<Sorting> filterDateList = new ArrayList<>();

        // An empty or null query hands back queryAll itself, the same object the loader returned.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = queryAll;
            Log.i("mydata", "为空--" + filterDateList.size() + "----------" + queryAll.size());
        } else {
            filterDateList.clear();
            // Fields are tried in order: name, then code, then job name. A later field is checked
            // only if the earlier one failed, so no employee is added twice. For example, filter
            // 'E01' matches code 'E012' through indexOf, and 'jing' matches a job name whose
            // pinyin starts with 'jing'. The three fields must not be null.
            for (Object sorting : queryAll) {
                EmployeeAllBean.ContentEntity.EmployelistEntity employee = (EmployeeAllBean.ContentEntity.EmployelistEntity) sorting;
                String name = employee.getName();
                String code = employee.getCode();
                String jobName = employee.getJobName();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    //根据姓名的汉字或者拼音 过滤
                    filterDateList.add(employee);
                } else {
                    if (code.indexOf(filterStr.toString()) != -1
                            || characterParser.getSelling(code).startsWith(filterStr.toString())) {
                        //根据工号的汉字或者拼音 过滤
                        filterDateList.add(employee);
                    }else{
                        if (jobName.indexOf(filterStr.toString()) != -1
                                || characterParser.getSelling(jobName).startsWith(filterStr.toString())) {
                            //根据职位的汉字或者拼音 过滤
                            filterDateList.add(employee);
                        }
                    }
                }
            }
        }
        return filterDateList;


    }

    /**
     * 过滤数据后更新adpter
     *
     * @param filterDateList
     * @return
     */
    @Override
    protected BaseAdapter updateAdaterAfterFilterData(List<Sorting> filterDateList) {
        return null;
    }

    /**
     * 创建一个adpater
     *
     * @param datas
     * @return
     */
    @Override
    protected BaseAdapter createAdater(List datas) {

        MBaseAdapter<EmployeeAllBean.ContentEntity.EmployelistEntity> mAdapter = new MBaseAdapter<EmployeeAllBean.ContentEntity.EmployelistEntity>(datas, this, R.layout.query_employee_item) {
            @Override
            public void convert(ViewHolder viewHolder, EmployeeAllBean.ContentEntity.EmployelistEntity employee) {

                int position = viewHolder.getPosition();
                int section = getSectionForPosition(position);
                TextView view = viewHolder.getView(R.id.catalog);
                // The catalog label appears only on the first row of each letter group and is
                // hidden on the other rows.
                if (position == getPositionForSection(section)) { //根据当前的分组和关联的分组进行判断是否显示分类
                    view.setVisibility(View.VISIBLE);
                    view.setText(employee.getSortLetters()); //设置分组标签的内容
                } else {
                    view.setVisibility(View.GONE);//不显示则将控件隐藏
                }


                viewHolder.setText(R.id.tv_staffer_name, employee.getName());//设置显示的名字
                viewHolder.setText(R.id.tv_staffer_code, employee.getCode());//设置员工号
                viewHolder.setText(R.id.tv_staffer_job, employee.getJobName());//设置职位

            }
        };

        return mAdapter;
    }

    /**
     * 设置每个条目的点击按钮
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     * @param object
     */
    @Override
    protected void itemClickListener(AdapterView<?> parent, View view, int position, long id, Object object) {

        // The entity is passed whole under EMPLOYEE with RESULT_OK before the screen closes. It
        // must therefore be Serializable or Parcelable for putExtra to accept it.
        EmployeeAllBean.ContentEntity.EmployelistEntity entity = (EmployeeAllBean.ContentEntity.EmployelistEntity) object;
        String name = entity.getName();
        String code = entity.getCode();
        Intent intent = new Intent();
        intent.putExtra(EMPLOYEE, entity);
        setResult(RESULT_OK, intent);
        finish();
    }
}
