package com.jalnevio.manager.activity;

import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.utils.CharacterParser;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 带三列表头的列表，数据为接口返回后存入本地的数据，保持接口给出的顺序（不按字母分组）
 */
@ContentView(R.layout.activity_sorted_with_http)
public abstract class BaseSortedWithHttpActivity extends SortingBaseActivity {
    @ViewInject(R.id.tv_left)
    private TextView tvLeft;
    @ViewInject(R.id.tv_center)
    private TextView tvCenter;
    @ViewInject(R.id.tv_right)
    private TextView tvRight;

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvCenter() {
        return tvCenter;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    /**
     * 接口数据不设置分组字母，保持原顺序
     */
    @Override
    protected void sortData(List<Sorting> mList, CharacterParser characterParser) {
    }

    @Override
    protected BaseAdapter updateAdaterAfterFilterData(List<Sorting> filterDateList) {
        return null;
    }
}
