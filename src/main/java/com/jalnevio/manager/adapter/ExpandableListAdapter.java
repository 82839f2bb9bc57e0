/*
 * Supplies an expandable list with one group header, 选择卡种类, and five card-type choices under it.
 * The header also shows the current choice held in choose, which starts as 全部 and is replaced
 * through setChoose. Group and child rows share the layout expandablelist_item, but only the group
 * view fills its arrow icon and tv_choose. Ids are plain positions and hasStableIds returns true,
 * which holds because both arrays are fixed in the constructor.
 */
package com.jalnevio.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnevio.manager.R;

/**
 * 异动查询：选择卡种类的可展开列表
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private String[] ATISFIEDTYPE; // 组元素
    private String[][] ATISFIED; // 子元素
    private Context context;
    private String choose = "全部"; // 已选的卡种类

    public ExpandableListAdapter(Context context) {
        this.context = context;
        ATISFIEDTYPE = new String[]{"选择卡种类"};
        ATISFIED = new String[][]{{"全部", "次卡异动", "会员卡异动",
                "价格和折扣异动", "业绩修改异动"}};
    }

    /**
     * getGroupView reads choose each time it builds the header, so a new value shows only once the
     * list asks for the group view again.
     */
    public void setChoose(String choose) {
        this.choose = choose;
    }

    // 组的大小
    @Override
    public int getGroupCount() {
        return ATISFIEDTYPE.length;
    }

    /**
     * 获取某组中子元素的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition indexes a row of ATISFIED that pairs one-to-one with ATISFIEDTYPE, so
        // group 0 here has 5 children.
        return ATISFIED[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return ATISFIEDTYPE[groupPosition];
    }

    /**
     * 获取子元素
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ATISFIED[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 获取子元素id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 组view
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call, so nothing carries over from an earlier header.
        View view = View.inflate(context, R.layout.expandablelist_item, null);
        TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_all.setText(ATISFIEDTYPE[groupPosition]);
        ImageView view2 = (ImageView) view.findViewById(R.id.iv_icin_down2);
        view2.setBackgroundResource(R.drawable.icin_down);
        TextView tv_choose = (TextView) view.findViewById(R.id.tv_choose);
        tv_choose.setText(choose);
        return view;
    }

    /**
     * 子view
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows set only tv_all, which leaves the icon and tv_choose as the layout defines
        // them.
        View view = View.inflate(context, R.layout.expandablelist_item, null);
        TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_all.setText(ATISFIED[groupPosition][childPosition]);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
