/*
 * Shows server data in the sorting list screen. On creation it fetches the sale-follow archive,
 * replaces the local copy through SaleFollowArchiveDao, and sets the search box text to itself.
 * That reruns the base class's filter on the fresh rows. Since no sort letters are assigned here,
 * items without letters compare equal and the stable sort keeps source order. The adapter comes
 * from createAdater, because the post-filter hook returns null. Subclasses use the three header
 * getters to label the columns.
 */
package com.jalnevio.manager.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.dao.SaleFollowArchiveDao;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity;
import com.jalnevio.manager.utils.CharacterParser;
import com.jalnevio.manager.utils.HttpUtils;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate already builds and shows the list from whatever is stored locally, so
        // this request only refreshes it.
        super.onCreate(savedInstanceState);
        //接口数据存入本地后，按当前搜索内容重新显示
        HttpUtils.getSaleFollowArchive(new PzfwCommonCallback<String>(this) {
            @Override
            protected void onSuccessResult(String result) {
                // Old rows are deleted before saving, so the table holds only this response
                // instead of merging with earlier fetches.
                SaleFollowArchiveDao.delete();
                SaleFollowArchiveDao.saveAll(JSON.parseObject(result, SaleFollowSalePlanNursingArcEntity.class).getContent().getSaleFollowArchive());
                // Setting the same text still fires onTextChanged, which runs filterData with the
                // current query against the newly saved rows.
                getEditText().setText(getEditText().getText());
            }
        });
    }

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

    /**
     * Returning null makes filterData build a fresh adapter through createAdater for every filter
     * result.
     */
    @Override
    protected BaseAdapter updateAdaterAfterFilterData(List<Sorting> filterDateList) {
        return null;
    }
}
