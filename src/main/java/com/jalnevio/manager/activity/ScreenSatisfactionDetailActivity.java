/*
 * Lets the user pick a start date, an end date and one satisfaction level, then opens
 * SatisfactionDetailActivity with those choices packed into a SubscribeParams and closes itself.
 * Both date labels start at today's date, and a DatePickerDialog rewrites a label when its row is
 * tapped. The chosen level lives in the shared field tv, which a child click in a single-group
 * expandable list sets. The toolbar's right button checks the date range, turns tv into a numeric
 * code through getSatisfied, and passes the result on as the "params" extra.
 */
package com.jalnevio.manager.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.entity.SubscribeParams;
import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.SystemUtil;
import com.jalnevio.manager.utils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;

/**
 * 满意度筛选页
 */
@ContentView(R.layout.activity_screen_satisfactondetail)
public class ScreenSatisfactionDetailActivity extends BaseActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener {
    private RelativeLayout rl_start, rl_end;
    private TextView tv_start_date1, tv_end_date1;
    /**
     * date holds the latest formatted date text, shared by initView and the picker callback; tv
     * holds the chosen satisfaction label and stays null until a child row is clicked.
     */
    private String  date,tv;
    private Intent intent;
    private ExpandableListView mExpandableListView;
    private ExpandableListAdapter adapter;
    private ArrayList<String> mList;
    /**
     * Set only by the confirm handler, from the start and end labels.
     */
    private int daysDifference;
    private boolean isEndDate=false;

    @Override
    protected void initData() {
        // Views are looked up first because the list view and the date rows must exist before the
        // adapter and click listeners are attached to them.
        initView();
        initListener();
        adapter = new ExpandableListAdapter(this);
        mExpandableListView.setAdapter(adapter);
        mExpandableListView.setOnChildClickListener(this);
    }

    @Override
    protected void initActionBar() {
        getmToolBarHelper().getTvRight().setText("确定");
        getmToolBarHelper().getTvRight().setVisibility(View.VISIBLE);
        getmToolBarHelper().getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are read from the labels at click time, so they hold whatever the picker
                // last wrote, as yyyy-MM-dd text.
                String startTime = tv_start_date1.getText().toString();
                String endTime = tv_end_date1.getText().toString();
                Date startDate = DateUtil.formateDateToStr(startTime);
                Date endDate = DateUtil.formateDateToStr(endTime);
                // A result of 1 is treated as the start lying after the end, and the handler stops
                // here without opening the next screen.
                if (DateUtil.compareDate(startDate, endDate) == 1) {
                    ToastUtil.showToast(ScreenSatisfactionDetailActivity.this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT);
                } else {
                    try {
                        if (endDate.before(startDate)) {
                            Toast.makeText(ScreenSatisfactionDetailActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The 31-day limit is inclusive: a daysBetween result of 31 passes, while
                        // 32 shows the toast and returns before the next screen is opened.
                        daysDifference = DateUtil.daysBetween(startDate, endDate);
                        if (daysDifference > 31) {// 查询天数越界
                            Toast.makeText(ScreenSatisfactionDetailActivity.this, "查询天数不能大于31天", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                    // The params get the title, the user's mobile and shop code from UserInfo, and
                    // the raw date strings; the satisfaction code is added after construction.
                    SubscribeParams subscribeParams = new SubscribeParams("满意度明细", UserInfo.getInstance(ScreenSatisfactionDetailActivity.this).getMoblie(), UserInfo.getInstance(ScreenSatisfactionDetailActivity.this).getShopCode(),startTime,endTime);
                    intent = new Intent(ScreenSatisfactionDetailActivity.this, SatisfactionDetailActivity.class);
                    subscribeParams.setSatisfaction(getSatisfied());
                    intent.putExtra("params", subscribeParams);
                    startActivity(intent);
                    // Because this screen is closed, pressing back on the detail screen does not
                    // return to the filter.
                    finish();
                }
            }
        });
    }


    private void initView() {
        // Both labels start on the same day, which gives a zero-day range that passes the checks
        // on confirm.
        date = SystemUtil.getCurrentTime("yyyy-MM-dd");
        tv_start_date1 = (TextView) findViewById(R.id.tv_start_date1);
        tv_start_date1.setText(date);
        tv_end_date1 = (TextView) findViewById(R.id.tv_end_date1);
        tv_end_date1.setText(date);
        rl_start = (RelativeLayout) findViewById(R.id.rl_start);
        rl_end = (RelativeLayout) findViewById(R.id.rl_end);
        mExpandableListView = (ExpandableListView) findViewById(R.id.el_expandablelistview);
        // Passing null removes the default expand arrow; the group row draws its own icon instead.
        mExpandableListView.setGroupIndicator(null);
    }

    private void initListener() {
        rl_start.setOnClickListener(this);
        rl_end.setOnClickListener(this);
    }

    /**
     * 获取开始日期
     *
     * @return
     */
    public String getStartDate() {
        return tv_start_date1.getText().toString().trim();
    }

    /**
     * 获取结束日期
     *
     * @return
     */
    public String getEndDate() {
        return tv_end_date1.getText().toString().trim();
    }


    @Override
    public void onClick(View v) {
        // Only the two date rows are registered with this listener, so any other id falls through
        // with no action.
        switch (v.getId()) {
            case R.id.rl_start:
                chooseDate(true);
                break;
            case R.id.rl_end:
                chooseDate(false);
                break;
        }
    }

    /**
     * 将不同的满意度转为ID
     *
     * @return
     */
    public String getSatisfied() {
        // The label match is on exact text. Any label outside the six options, including a null tv
        // before any choice, yields the empty code, the same as the all option. For example,
        // choosing the third option sets tv to its label and returns "40".
        String satisfied;
        if ("全部".equals(tv)) {
            satisfied="";
        } else if ("非常满意".equals(tv)) {
            satisfied="50";
        } else if ("满意".equals(tv)) {
            satisfied="40";
        } else if ("一般".equals(tv)) {
            satisfied="30";
        } else if ("不满意".equals(tv)) {
            satisfied="20";
        } else if ("非常不满意".equals(tv)) {
            satisfied="10";
        }else {
              satisfied="";
        }
        return satisfied;
    }

    /**
     * Serves one fixed group whose children are the six satisfaction labels; ids are the raw
     * positions, which stay stable because the arrays never change.
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter {
        private String[] ATISFIEDTYPE;
        private String[][] ATISFIED;

        private Context context;
        private CheckBox cb_checkbox;

        public ExpandableListAdapter(Context context) {
            this.context = context;
            ATISFIEDTYPE = new String[]{"选择满意度"};
            ATISFIED = new String[][]{
                    {"全部", "非常满意", "满意", "一般", "不满意", "非常不满意"},
            };
            // Fills the activity's mList with every label in row order by flattening the
            // two-dimensional array; with one row this gives six entries.
            mList = new ArrayList<>();
            for (int i = 0; i < ATISFIED.length; i++) {
                for (int j = 0; j < ATISFIED[i].length; j++) {
                    mList.add(ATISFIED[i][j]);
                }
            }
        }

        @Override
        public int getGroupCount() {
            return ATISFIEDTYPE.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return ATISFIED[groupPosition].length;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return ATISFIEDTYPE[groupPosition];
        }


        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return ATISFIED[groupPosition][childPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new row is inflated on each call, and the header shows the current tv or, before
            // any pick, the all label.
            View view = View.inflate(ScreenSatisfactionDetailActivity.this, R.layout.expandablelist_item, null);
            TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
            tv_all.setText(ATISFIEDTYPE[groupPosition]);
            ImageView mIv_icin_down2 = (ImageView) view.findViewById(R.id.iv_icin_down2);
            mIv_icin_down2.setBackgroundResource(R.drawable.icin_down);
            TextView mTv_choose = (TextView) view.findViewById(R.id.tv_choose);
            mTv_choose.setText(tv != null ? tv : "全部");
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Child rows use the same item layout and set only the label text.
            View view = View.inflate(ScreenSatisfactionDetailActivity.this, R.layout.expandablelist_item, null);
            TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
            tv_all.setText(ATISFIED[groupPosition][childPosition]);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The clicked row's label becomes tv, and the header's choice text is updated at once;
        // getGroupView also reads tv, so the choice survives a redraw of the header.
        TextView mTv_all = (TextView) v.findViewById(R.id.tv_all);
        ImageView mIv_icin_down2 = (ImageView) v.findViewById(R.id.iv_icin_down2);
        TextView mTv_choose = (TextView) parent.findViewById(R.id.tv_choose);
        tv = mTv_all.getText().toString();
        mTv_choose.setText(tv);
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * 日期选择
     *
     * @param flag true为开始时间，false为结束时间
     */
    protected void chooseDate(final boolean flag) {
        // The dialog always opens on today's date, not on the date shown in the label.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1, and single-digit months and days
                // get a leading zero. For example, monthOfYear 2 and dayOfMonth 5 give year-03-05,
                // which matches the yyyy-MM-dd text set in initView.
                date = year + "-" + (monthOfYear + 1 <= 9 ? "0" + (monthOfYear + 1) : monthOfYear + 1
                ) + "-" + (dayOfMonth <= 9 ? "0" + dayOfMonth : dayOfMonth);
                if (flag) {
                    tv_start_date1.setText(date);
                } else {
                    tv_end_date1.setText(date);
                }
            }
        }, year, monthOfYear, dayOfMonth);

        dialog.show();
    }
}
