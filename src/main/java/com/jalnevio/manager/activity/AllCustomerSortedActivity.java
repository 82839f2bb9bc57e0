/*
 * Lists every customer from CustomerDao as a pick list grouped by initial letter. The user can
 * narrow the list by name, phone number or mnemonic code, and a tap returns the chosen customer to
 * the calling activity. getDatasSource keeps the loaded list in queryAll and filterDatas later
 * searches it, so loading must happen before any filtering. sortData gives each entry the group
 * letter that the adapter shows as a header on the first row of each group.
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
import com.jalnevio.manager.dao.CustomerDao;
import com.jalnevio.manager.entity.CustomerFollowUpEntity;
import com.jalnevio.manager.utils.CharacterParser;
import com.jalnevio.manager.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllCustomerSortedActivity extends SortingBaseActivity {
    public static final String CUSTOMER = "customer";
    public static final int CHOOSE_CUSTOMER = 0x65;
    /**
     * Raw list shared by getDatasSource and filterDatas. Its elements are cast to
     * MemberListEntity, so it may hold only that type, and it stays null until getDatasSource
     * runs.
     */
    private List queryAll;

    @Override
    protected void initData() {
        getEditText().setHint("请输入姓名/手机号/助记码");

    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("顾客筛选");
    }

    /**
     *
     * @return 获取数据源
     */
    @Override
    protected List<Sorting> getDatasSource() {
        queryAll = CustomerDao.queryAll();
        return queryAll;
    }

    /**
     * 拼音排序方法
     *
     * @param mList
     */
    @Override
    protected void sortData(List<Sorting> mList, CharacterParser characterParser) {
        // This loop only stamps group letters and does not reorder mList. The letter is the
        // upper-cased first character of the name's pinyin when that is A–Z, and '#' otherwise.
        // For example, pinyin 'zhangsan' gives 'Z', while empty pinyin or pinyin that starts with
        // a digit gives '#'.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            CustomerFollowUpEntity.ContentEntity.MemberListEntity employee = (CustomerFollowUpEntity.ContentEntity.MemberListEntity) mList.get(i);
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
     * 在输入框中根据用户输入的文字，根据姓名、手机号或者助记码进行过滤
     *
     * @param filterStr 过滤的字符串
     * @return 过滤后的数据
     */
    @Override
    protected List<Sorting> filterDatas(String filterStr, CharacterParser characterParser) {
        List<Sorting> filterDateList = new ArrayList<>();

        // An empty or null filter returns queryAll itself, not a copy, so the caller gets back the
        // very list that was loaded.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = queryAll;
            Log.i("mydata", "为空--" + filterDateList.size() + "----------" + queryAll.size());
        } else {
            filterDateList.clear();
            // The else chain adds each customer at most once. Matching is case-sensitive: a field
            // matches if it contains the text or its pinyin starts with it. So '138' matches phone
            // 13812345678, and 'zh' matches pinyin 'zhangsan'. The name, mobile and zjm fields
            // must be non-null here.
            for (Object sorting : queryAll) {
                CustomerFollowUpEntity.ContentEntity.MemberListEntity customer = (CustomerFollowUpEntity.ContentEntity.MemberListEntity) sorting;
                String name = customer.getName();
                String mobile = customer.getMobile();
                String zjm = customer.getZjm();
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    //根据姓名的汉字或者拼音 过滤
                    filterDateList.add(customer);
                } else {
                    if (mobile.indexOf(filterStr.toString()) != -1
                            || characterParser.getSelling(mobile).startsWith(filterStr.toString())) {
                        //根据手机号的汉字或者拼音 过滤
                        filterDateList.add(customer);
                    } else {
                        if (zjm.indexOf(filterStr.toString()) != -1
                                || characterParser.getSelling(zjm).startsWith(filterStr.toString())) {
                            //根据助记码的汉字或者拼音 过滤
                            filterDateList.add(customer);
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
        MBaseAdapter<CustomerFollowUpEntity.ContentEntity.MemberListEntity> mAdapter = new MBaseAdapter<CustomerFollowUpEntity.ContentEntity.MemberListEntity>(datas, this, R.layout.lv_item_query_customer) {
            @Override
            public void convert(ViewHolder viewHolder, CustomerFollowUpEntity.ContentEntity.MemberListEntity employee) {

                int position = viewHolder.getPosition();
                int section = getSectionForPosition(position);
                TextView view = viewHolder.getView(R.id.catalog);
                // The header is visible only on the row whose position equals the first position
                // of its section, which is the first row of that letter group.
                if (position == getPositionForSection(section)) { //根据当前的分组和关联的分组进行判断是否显示分类
                    view.setVisibility(View.VISIBLE);
                    view.setText(employee.getSortLetters()); //设置分组标签的内容
                } else {
                    view.setVisibility(View.GONE);//不显示则将控件隐藏
                }


                viewHolder.setText(R.id.tv_customer_name, employee.getName());//设置显示的名字
                // The regex needs eleven consecutive digits. 13812345678 becomes 138****5678, and
                // a shorter number is shown unchanged.
                viewHolder.setText(R.id.tv_customer_cardNum, employee.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));//设置隐藏中间四位的手机号
                viewHolder.setText(R.id.tv_customer_job, employee.getZjm());//设置助记码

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
        // The adapter item is cast to MemberListEntity. The whole entity goes back under CUSTOMER
        // with RESULT_OK, and finish() hands it to the activity that started this screen for a
        // result.
        CustomerFollowUpEntity.ContentEntity.MemberListEntity customer = (CustomerFollowUpEntity.ContentEntity.MemberListEntity) object;
        Intent intent = new Intent();
        intent.putExtra(CUSTOMER, customer);
        setResult(RESULT_OK, intent);
        finish();
    }
}
