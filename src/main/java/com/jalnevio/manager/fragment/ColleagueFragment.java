/*
 * Shows a searchable, alphabetically indexed list of colleagues read from EmployeeDao, with one
 * checkbox per colleague. The list is built in onActivityCreated, after the layout is inflated and
 * EventBus is registered in onCreateView, so a sticky AlreadChooseAnte event has already filled
 * alreadyList with codes to pre-check. Each entry gets a sort letter from the first pinyin
 * character, and the list is sorted by pinyinComparator. Typing filters it, and the side bar jumps
 * to a letter's first row. Tapping a row toggles its check state and posts AnteEvent and
 * ChooseCompanysEvent for that colleague.
 */
package com.jalnevio.manager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.cusview.ClearEditText;
import com.jalnevio.manager.cusview.SideBar;
import com.jalnevio.manager.dao.EmployeeDao;
import com.jalnevio.manager.entity.AlreadChooseAnte;
import com.jalnevio.manager.entity.AnteEvent;
import com.jalnevio.manager.entity.ChooseCompanysEvent;
import com.jalnevio.manager.entity.EmployeeAllBean;
import com.jalnevio.manager.entity.SharedDataEntity;
import com.jalnevio.manager.utils.CharacterParser;
import com.jalnevio.manager.utils.PinyinCustomerComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ColleagueFragment extends Fragment {
    private static final String TAG = "ColleagueFragment";
    private View empView;
    private ClearEditText mClearEditText;
    private EditText filter_edit; //搜索框
    private SideBar sideBar;  //侧边栏
    private TextView dialog;  //显示对应侧边栏字母的TextView
    private CharacterParser characterParser;//汉字转拼音
    private PinyinCustomerComparator pinyinComparator;   //拼音比较器
    /**
     * Sorted master list; isCheckMap keys are indexes into this list, so it must not be reordered
     * without rebuilding the map.
     */
    private List<EmployeeAllBean.ContentEntity.EmployelistEntity> mMemberList;   //全部人员的集合
    /**
     * Only changed by row taps in this fragment: added when a box becomes checked, removed when it
     * becomes unchecked.
     */
    private ArrayList<EmployeeAllBean.ContentEntity.EmployelistEntity> beanList = new ArrayList<>();  //已选中的人 集合
    private ListView sortListView;  //同事列表
    private CustomerFollowAdapter adapter;  //适配器
    /**
     * Check state keyed by an entry's index in mMemberList, not its position in the currently
     * filtered adapter list, so checks survive filtering.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>(); //判断选中了哪一个的标记
    /**
     * Set by the sticky subscriber and read by initDatas to pre-check colleagues whose code
     * matches a selectEmployeeCode.
     */
    private List<SharedDataEntity.ContentBean.SelectEmployeeListBean> alreadyList; //已经选择的同事
    private TextView tv;

    public ColleagueFragment() {
    }

    /**
     * The arguments Bundle is attached empty; nothing in this class reads it.
     */
    public static ColleagueFragment newInstance() {
        ColleagueFragment fragment = new ColleagueFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_colleague, container, false);
        initView(view);
        // Registering here means a sticky AlreadChooseAnte already posted is delivered now, before
        // onActivityCreated calls initData, so alreadyList is available when the list is built.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered in onDestroyView to pair with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Sticky with MAIN thread mode, so the last posted AlreadChooseAnte reaches this fragment on
     * registration and updates run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)  //黏性事件
    public void receiveAlreadyChoose(AlreadChooseAnte alreadChooseCus) {
        Log.i("mydata", "收到");
        alreadyList = alreadChooseCus.alreadyChooseList;
    }

    private void initData() {
        initListViewData();
    }

    /**
     * Rebuilds mMemberList, isCheckMap and a new adapter from scratch, so it can run again when
     * the empty view is tapped.
     */
    private void initDatas(final List<EmployeeAllBean.ContentEntity.EmployelistEntity> employeeInfosList) {
        mMemberList = filledDataCustomer(employeeInfosList); // 汉字转换成拼音
        Collections.sort(mMemberList, pinyinComparator);// 根据a-z进行排序源数据
        // Every index first gets false, then true if its code equals any already-chosen code;
        // duplicates in alreadyList just set true again.
        for (int i = 0; i < mMemberList.size(); i++) {
            isCheckMap.put(i, false);
            for (SharedDataEntity.ContentBean.SelectEmployeeListBean already : alreadyList) {
                if (mMemberList.get(i).getCode().equals(already.getSelectEmployeeCode())) {
                    isCheckMap.put(i, true);
                }
            }
        }
        adapter = new CustomerFollowAdapter(getActivity(), mMemberList);
        sortListView.setAdapter(adapter);
        // With an empty list, ListView shows empView, whose click listener reloads the data.
        sortListView.setEmptyView(empView);
        Log.i("mydata", "缓存");
    }

    /**
     * 为ListView填充数据
     */
    private void initListViewData() {
        // Reads every stored employee on each call; there is no paging or caching here.
        List<EmployeeAllBean.ContentEntity.EmployelistEntity> dataList = EmployeeDao.queryAll();
        initDatas(dataList);
    }

    private void initView(View view) {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinCustomerComparator();
        empView = view.findViewById(R.id.empty_view_query);
        filter_edit = (EditText) view.findViewById(R.id.filter_edit);
        filter_edit.setHint("请输入姓名/卡号/助记码");
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        tv = (TextView) view.findViewById(R.id.tv);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The letter's char code is the section key used by the adapter, e.g. touching "C"
                // looks for the first row whose sort letter is 'C' (67); -1 means no such row, so
                // the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        //点击完成返回上个页面
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity; selections have already been posted as events on
                // each tap.
                getActivity().finish();
            }
        });
        empView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initListViewData();
            }
        });
        sortListView = (ListView) view.findViewById(R.id.country_lvcountry);

        // position is within the adapter's current (possibly filtered) list, so each lookup goes
        // through adapter.getItem rather than mMemberList.
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击 选中部分
                CheckBox cb_choose = (CheckBox) view.findViewById(R.id.cb_choose);
                if (cb_choose.isChecked()) {
                    cb_choose.setChecked(false);
                    beanList.remove(adapter.getItem(position));
                } else {
                    cb_choose.setChecked(true);
                    beanList.add(adapter.getItem(position));
                }
                // Translates the tapped item to its index in the full list so getView finds the
                // same state after the filter changes.
                isCheckMap.put(mMemberList.indexOf(adapter.getItem(position)), cb_choose.isChecked());
                // One AnteEvent with the whole entry and one ChooseCompanysEvent with its name are
                // posted on every tap, whether it checked or unchecked the row.
                postEvent(adapter.getItem(position));
                postEventStr(adapter.getItem(position).getName());
            }
        });


        // initView runs before the data is loaded, so an empty list stands in until initDatas
        // replaces it.
        if (mMemberList == null) {
            mMemberList = new ArrayList<>();
        }
        //搜索框
        mClearEditText = (ClearEditText) view.findViewById(R.id.filter_edit);
        //根据输入框的值来过滤数据，并更新listView
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mMemberList != null) {
                    // Filters on every keystroke, including deletions; empty text restores the
                    // full list.
                    filterData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void postEventStr(String s) {
        EventBus.getDefault().post(new ChooseCompanysEvent(s));
    }

    private void postEvent(EmployeeAllBean.ContentEntity.EmployelistEntity bean) {
        EventBus.getDefault().post(new AnteEvent(bean));
    }

    /**
     * 为ListView填充数据，并设置排序首字母
     */
    private List<EmployeeAllBean.ContentEntity.EmployelistEntity> filledDataCustomer(List<EmployeeAllBean.ContentEntity.EmployelistEntity> mList) {
        EmployeeAllBean.ContentEntity.EmployelistEntity mContent;
        List<EmployeeAllBean.ContentEntity.EmployelistEntity> mSortList = new ArrayList<>();
        for (int i = 0; mList != null && i < mList.size(); i++) {
            mContent = mList.get(i);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(mList.get(i).getName());
            // Only the first pinyin character decides the section, e.g. "wang" gives "W"; a
            // leading digit or symbol gives "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                mContent.setSortLetters(sortString.toUpperCase());
            } else {
                mContent.setSortLetters("#");
            }
            mSortList.add(mContent);
        }
        return mSortList;
    }

    /**
     * 根据输入框的值过滤数据
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<EmployeeAllBean.ContentEntity.EmployelistEntity> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // The adapter then shares mMemberList itself, so the sort below runs on the master
            // list in the same pinyin order it already had.
            filterDateList = mMemberList;
        } else {
            //清空原来的列表
            filterDateList.clear();
            for (EmployeeAllBean.ContentEntity.EmployelistEntity sortModel : mMemberList) {
                String name = sortModel.getName();
                String code = sortModel.getCode();
                String jobName = sortModel.getJobName();
                // A match is a substring hit in the raw field or a prefix hit in its pinyin; both
                // checks are case-sensitive, e.g. "li" matches a name whose pinyin starts with
                // "li" but not one starting with "Li".
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    // An entry can match on name, code and job name; the contains check keeps it
                    // in the result once.
                    if (!filterDateList.contains(sortModel)) {
                        filterDateList.add(sortModel);
                    }
                }
                if (code.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(code).startsWith(filterStr.toString())) {
                    if (!filterDateList.contains(sortModel)) {
                        filterDateList.add(sortModel);
                    }
                }
                if (jobName.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(jobName).startsWith(filterStr.toString())) {
                    if (!filterDateList.contains(sortModel)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }
        // Re-sorted so entries with the same sort letter stay adjacent, which the section headers
        // in getView depend on.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }


    /**
     * Holds either the full list or a filtered one and maps sections to rows using the sort
     * letter's char value as the section number.
     */
    public class CustomerFollowAdapter extends BaseAdapter implements SectionIndexer {
        private List<EmployeeAllBean.ContentEntity.EmployelistEntity> list = null;
        private Context mContext;

        public CustomerFollowAdapter(Context mContext, List<EmployeeAllBean.ContentEntity.EmployelistEntity> list) {
            this.mContext = mContext;
            this.list = list;
        }

        /**
         * 当ListView数据发生变化时,调用此方法来更新ListView
         *
         * @param list
         */
        public void updateListView(List<EmployeeAllBean.ContentEntity.EmployelistEntity> list) {
            // Replaces the reference instead of copying, then redraws the visible rows.
            this.list = list;
            notifyDataSetChanged();
        }

        public int getCount() {
            return this.list.size();
        }

        public EmployeeAllBean.ContentEntity.EmployelistEntity getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View view, ViewGroup arg2) {
            // Views are recycled through the ViewHolder tag, so every field, including header
            // visibility and check state, is set on every call.
            EmployeeAllBean.ContentEntity.EmployelistEntity mContent = list.get(position);
            ViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_colleague_fragment, null);
                viewHolder.tv_customer_name = (TextView) view.findViewById(R.id.tv_customer_name);
                viewHolder.tv_cardNum = (TextView) view.findViewById(R.id.tv_customer_cardNum);
                viewHolder.tv_job = (TextView) view.findViewById(R.id.tv_customer_job);
                viewHolder.tv_catalog = (TextView) view.findViewById(R.id.catalog);
                viewHolder.cb_choose = (CheckBox) view.findViewById(R.id.cb_choose);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            int section = getSectionForPosition(position);
            // A header is shown only on the first row of its letter, e.g. for sort letters A, A, B
            // rows 0 and 2 get headers and row 1 hides it.
            if (position == getPositionForSection(section)) {//和前一项的首字母不同就显示
                viewHolder.tv_catalog.setVisibility(View.VISIBLE);
                viewHolder.tv_catalog.setText(mContent.getSortLetters());
            } else {
                viewHolder.tv_catalog.setVisibility(View.GONE);
            }
            viewHolder.tv_customer_name.setText(mContent.getName());
            viewHolder.tv_cardNum.setText(mContent.getCode());
            viewHolder.tv_job.setText(mContent.getJobName());
            // Check state comes from the entry's index in mMemberList, so a filtered row still
            // shows whether it was checked.
            viewHolder.cb_choose.setChecked(isCheckMap.get(mMemberList.indexOf(mContent)));
            return view;

        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the char code of the sort letter, e.g. 'B' gives 66, not a zero-based
            // section number.
            return list.get(position).getSortLetters().charAt(0);
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Linear scan for the first row whose sort letter, uppercased, has this char code; -1
            // when no row has that letter.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = list.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Uppercases the first character of the trimmed string, keeps it if it is A–Z, and
         * otherwise returns "#", the same rule filledDataCustomer applies to pinyin.
         */
        private String getAlpha(String str) {
            String sortStr = str.trim().substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortStr.matches("[A-Z]")) {
                return sortStr;
            } else {
                return "#";
            }
        }

        @Override
        public Object[] getSections() {
            // No section array is provided, so section lookups rely on the two position methods
            // above.
            return null;
        }

        class ViewHolder {
            private TextView tv_catalog, tv_customer_name, tv_cardNum, tv_job;
            private CheckBox cb_choose;
        }
    }
}
