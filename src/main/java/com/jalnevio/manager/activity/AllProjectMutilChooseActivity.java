/*
 * A multi-select list of bookable projects from PorjectDao, grouped by the first pinyin letter of
 * each project name. The user can filter by name, code or price. Checked state lives in mapChecks,
 * keyed by project code. Row binding registers a code as unchecked the first time its row is
 * drawn, and a tap flips that entry. The confirm button walks queryAll and returns the checked
 * names and codes as two comma-separated strings. Projects that share a code share a single check
 * state.
 */
package com.jalnevio.manager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.adapter.MBaseAdapter;
import com.jalnevio.manager.dao.PorjectDao;
import com.jalnevio.manager.entity.ProjectEntity;
import com.jalnevio.manager.utils.CharacterParser;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约项目多选页面
 */
public class AllProjectMutilChooseActivity extends SortingBaseActivity {

    private List queryAll;
    /**
     * Maps project code to checked state. A key exists only once its row has been bound, so a tap
     * can only be handled on a row that convert has already processed.
     */
    private Map<String, Boolean> mapChecks = new HashMap<>();

    @Override
    protected void initData() {
        getEditText().setHint("请输入项目编号/项目名称");
    }

    @Override
    protected List<Sorting> getDatasSource() {
        queryAll = PorjectDao.queryAll();
        return queryAll;
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("预约项目");
        getmToolBarHelper().setRightText("确定");
        getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssemblingData();
                finish();
            }
        });
    }

    private void AssemblingData() {
        StringBuilder sb_project_name = new StringBuilder();
        StringBuilder sb_project_code = new StringBuilder();
        // Results follow the order of queryAll, not the order in which items were ticked. Codes
        // never bound in the list are absent from the map and count as unchecked.
        for (ProjectEntity.PorjectContentBean commodity : (List<ProjectEntity.PorjectContentBean>) queryAll) {
            if (mapChecks.containsKey(commodity.getCode())) {
                if (mapChecks.get(commodity.getCode())) {
                    Log.i("mydata", "被选择-" + commodity.getName());
                    sb_project_code.append((commodity.getCode()) + ",");
                    sb_project_name.append(commodity.getName() + ",");
                }
            }
        }
        String project_name = "";
        String project_code = "";
        if (sb_project_name != null && sb_project_code != null) {
            try {
                // Trims the trailing comma: 'A1,B2,' becomes 'A1,B2'. With nothing selected,
                // lastIndexOf returns -1 and substring throws. The catch then leaves both strings
                // empty, so the caller still gets RESULT_OK with two empty extras.
                project_name = sb_project_name.substring(0, sb_project_name.lastIndexOf(","));
                project_code = sb_project_code.substring(0, sb_project_code.lastIndexOf(","));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent();
        intent.putExtra("project_name", project_name);
        intent.putExtra("project_code", project_code);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected BaseAdapter createAdater(List datas) {

        MBaseAdapter<ProjectEntity.PorjectContentBean> mAdapter = new MBaseAdapter<ProjectEntity.PorjectContentBean>(datas, this, R.layout.lv_item_ry_text_with_cb) {
            @Override
            public void convert(ViewHolder viewHolder, ProjectEntity.PorjectContentBean project) {

                int position = viewHolder.getPosition();
                int section = getSectionForPosition(position);
                TextView view = viewHolder.getView(R.id.catalog);
                if (position == getPositionForSection(section)) { //根据当前的分组和关联的分组进行判断是否显示分类
                    view.setVisibility(View.VISIBLE);
                    view.setText(project.getSortLetters()); //设置分组标签的内容
                } else {
                    view.setVisibility(View.GONE);//不显示则将控件隐藏
                }
                viewHolder.setText(R.id.tv_customer_name, project.getCode());//设置项目编号
                viewHolder.setText(R.id.tv_customer_cardNum, project.getName());//设置项目名称
                String price = "" + project.getPrice();
                // Keeps the text before the first '.', so '128.0' shows as '128'. The price text
                // must contain a dot, or substring receives -1 and throws.
                String handlePrice = price.substring(0, price.indexOf("."));
                viewHolder.setText(R.id.tv_customer_job, handlePrice);//设置价格的整数部分
                // Adds an unchecked entry the first time a code is seen. This keeps the get()
                // below, and later taps, from unboxing a null.
                if (!mapChecks.containsKey(project.getCode())) {
                    mapChecks.put(project.getCode(), false);
                }
                ((CheckBox) viewHolder.getView(R.id.cb_customer_select)).setChecked(mapChecks.get(project.getCode()));


            }
        };

        return mAdapter;
    }

    @Override
    protected void itemClickListener(AdapterView<?> parent, View view, int position, long id, Object object) {
        ProjectEntity.PorjectContentBean entity = (ProjectEntity.PorjectContentBean) object;
        // Flips the stored state. The checkbox in the tapped row is then updated to match, since
        // the adapter is not redrawn.
        mapChecks.put(entity.getCode(), !mapChecks.get(entity.getCode()));

        CheckBox cb = (CheckBox) view.findViewById(R.id.cb_customer_select);
        cb.setChecked(mapChecks.get(entity.getCode()));

    }

    @Override
    protected BaseAdapter updateAdaterAfterFilterData(List<Sorting> filterDateList) {
        return null;
    }

    @Override
    protected List<Sorting> filterDatas(String filterStr, CharacterParser characterParser) {
        List<Sorting> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = queryAll;
            Log.i("mydata", "为空--" + filterDateList.size() + "----------" + queryAll.size());
        } else {
            filterDateList.clear();
            // Matching tries the name, then the code, then the price text, and adds each project
            // at most once. For example, filter '128' matches a project whose price text is
            // '128.0'. An empty filter instead returns queryAll itself.
            for (Object sorting : queryAll) {
                ProjectEntity.PorjectContentBean project = (ProjectEntity.PorjectContentBean) sorting;
                String name = project.getName();
                String code = project.getCode();
                String price = "" + project.getPrice();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    //根据项目名称的汉字或者拼音 过滤
                    filterDateList.add(project);
                } else {
                        if (code.indexOf(filterStr.toString()) != -1
                                || characterParser.getSelling(code).startsWith(filterStr.toString())) {
                            //根据项目编号 过滤
                            filterDateList.add(project);
                        }else{
                            if (price.indexOf(filterStr.toString()) != -1
                                    || characterParser.getSelling(price).startsWith(filterStr.toString())) {
                                //根据价格 过滤
                                filterDateList.add(project);
                        }
                    }
                }
            }
        }
        return filterDateList;
    }

    @Override
    protected void sortData(List<Sorting> mList, CharacterParser characterParser) {
        // Group letter is the upper-cased first pinyin character of the project name if it is A–Z,
        // and '#' otherwise. The list order is left as is.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            ProjectEntity.PorjectContentBean proejct = (ProjectEntity.PorjectContentBean) mList.get(i);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(proejct.getName());
            if (!TextUtils.isEmpty(pinyin)) {
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    proejct.setSortLetters(sortString.toUpperCase());
                } else {
                    proejct.setSortLetters("#");
                }
            } else {
                proejct.setSortLetters("#");
            }
        }
    }
}
