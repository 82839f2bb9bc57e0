/*
 * Base screen for a searchable list grouped by first letter. On creation it asks the subclass for
 * data, lets the subclass assign sort letters, sorts the result and shows it. Each change in the
 * filter box repeats this on the subclass's filtered list, or on the full source when the filter
 * returns null. showDatas replaces mDatas and adapter together. The side bar, item clicks and
 * section lookups all read that current pair, and the abstract hooks supply everything else.
 */
package com.jalnevio.manager.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.cusview.SideBar;
import com.jalnevio.manager.utils.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 按首字母分组排序的选择列表：搜索框 + 列表 + 右侧字母索引
 * 子类提供数据源、排序字母、过滤规则、适配器和条目点击
 */
@ContentView(R.layout.activity_sorting_base)
public abstract class SortingBaseActivity extends BaseActivity {

    /**
     * 可按首字母分组的条目
     */
    public interface Sorting {
        String getSortLetters();

        void setSortLetters(String sortLetters);
    }

    @ViewInject(R.id.filter_edit)
    private EditText filterEdit;
    @ViewInject(R.id.country_lvcountry)
    private ListView sortListView;
    @ViewInject(R.id.sidrbar)
    private SideBar sideBar;
    @ViewInject(R.id.dialog)
    private TextView dialog;

    private CharacterParser characterParser;
    //当前列表显示的数据
    private List<Sorting> mDatas = new ArrayList<>();
    private BaseAdapter adapter;

    //按首字母排序，"#"及没有字母的排在最后
    private final Comparator<Sorting> comparator = new Comparator<Sorting>() {
        @Override
        public int compare(Sorting o1, Sorting o2) {
            String l1 = letters(o1);
            String l2 = letters(o2);
            // Equal letters return 0, and Collections.sort is stable, so items within a group keep
            // their source order.
            if (l1.equals(l2)) {
                return 0;
            }
            // A "#" or empty letter sorts after every real letter; for example, B comes before #.
            if ("#".equals(l1) || l1.length() == 0) {
                return 1;
            }
            if ("#".equals(l2) || l2.length() == 0) {
                return -1;
            }
            // Letters arrive uppercased from letters(), so "a" and "A" fall into the same group.
            return l1.compareTo(l2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        characterParser = CharacterParser.getInstance();
        // The listeners are attached before the first data is shown.
        initSortingView();
        List<Sorting> datas = getDatasSource();
        // A null source is treated as an empty list, so sortData, the sort and createAdater always
        // receive a non-null list.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        sortData(datas, characterParser);
        Collections.sort(datas, comparator);
        showDatas(datas, createAdater(datas));
    }

    private void initSortingView() {
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first char of the touched letter is used. A result of -1 means no item
                // starts with it, and the list stays where it is.
                int position = getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the current adapter, so after filtering it is the filtered
                // item at that position.
                itemClickListener(parent, view, position, id, adapter.getItem(position));
            }
        });
        //根据输入框的值来过滤数据，并更新列表
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change, including setting the same text again, which
                // subclasses use to force a refresh.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void filterData(String filterStr) {
        List<Sorting> filterDateList = filterDatas(filterStr, characterParser);
        // A null result means no filter applies, so the full source is reloaded and given letters
        // again. A non-null result is sorted as it is and must already carry its letters, because
        // sortData is not called on it.
        if (filterDateList == null) {
            filterDateList = getDatasSource();
            if (filterDateList == null) {
                filterDateList = new ArrayList<>();
            }
            sortData(filterDateList, characterParser);
        }
        Collections.sort(filterDateList, comparator);
        BaseAdapter filterAdapter = updateAdaterAfterFilterData(filterDateList);
        // A null from the hook falls back to a fresh adapter built on the filtered list.
        if (filterAdapter == null) {
            filterAdapter = createAdater(filterDateList);
        }
        showDatas(filterDateList, filterAdapter);
    }

    private void showDatas(List<Sorting> datas, BaseAdapter baseAdapter) {
        mDatas = datas;
        adapter = baseAdapter;
        sortListView.setAdapter(adapter);
    }

    private static String letters(Sorting sorting) {
        // A null item or null letters become an empty string, and letters are uppercased, so
        // comparisons and lookups all work on the same form.
        String letters = sorting == null ? null : sorting.getSortLetters();
        return letters == null ? "" : letters.toUpperCase();
    }

    /**
     * 根据位置获取分类的首字母的char值，没有分类字母时返回-1
     */
    public int getSectionForPosition(int position) {
        String letters = letters(mDatas.get(position));
        // Example: letters "b" become "B", so the method returns 66, the char code of B.
        return TextUtils.isEmpty(letters) ? -1 : letters.charAt(0);
    }

    /**
     * 根据分类的首字母获取其第一次出现的位置，没有时返回-1
     */
    public int getPositionForSection(int section) {
        // This is a linear scan that returns the first match. Because mDatas is sorted by letter,
        // that match is the top of its group.
        for (int i = 0; i < mDatas.size(); i++) {
            String letters = letters(mDatas.get(i));
            if (!TextUtils.isEmpty(letters) && letters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public EditText getEditText() {
        return filterEdit;
    }

    /**
     * @return 数据源
     */
    protected abstract List<Sorting> getDatasSource();

    /**
     * 为数据设置排序的首字母
     */
    protected abstract void sortData(List<Sorting> mList, CharacterParser characterParser);

    /**
     * 根据输入的文字过滤数据，返回null时显示全部数据
     */
    protected abstract List<Sorting> filterDatas(String filterStr, CharacterParser characterParser);

    /**
     * 过滤后更新适配器，返回null时用过滤后的数据新建适配器
     */
    protected abstract BaseAdapter updateAdaterAfterFilterData(List<Sorting> filterDateList);

    /**
     * Receives the same list that becomes mDatas, so adapter positions line up with the section
     * lookups.
     */
    protected abstract BaseAdapter createAdater(List datas);

    protected abstract void itemClickListener(AdapterView<?> parent, View view, int position, long id, Object object);
}
