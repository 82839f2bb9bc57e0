/*
 * Fetches the shops of the current series, saves them locally through SeriesDao and lists their
 * names. Tapping a shop writes its code and name into UserInfo, starts a sync and closes the
 * screen. The shops field links the two steps: the click handler reads it by position, and the
 * list rows are built from it in the same order.
 */
package com.jalnevio.manager.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.PzfwCommonCallback;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.dao.SeriesDao;
import com.jalnevio.manager.engine.SyncManager;
import com.jalnevio.manager.entity.SeriesEntity;
import com.jalnevio.manager.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 切换店面：当前门店所在系列的门店（HttpUtils.series，存入SeriesDao），选中的门店成为当前门店，并按它同步（同登录后）
 */
@ContentView(R.layout.activity_shop_series_sort)
public class ShopSeriesSortActivity extends BaseActivity {
    @ViewInject(R.id.tv_current_shop)
    private TextView tvCurrentShop;
    @ViewInject(R.id.lv_shop)
    private ListView lvShop;

    /**
     * Starts empty and the list has no adapter until the request succeeds, so no tap can arrive
     * before this is replaced. Row positions then map one to one onto this list.
     */
    private List<SeriesEntity.SeriesContentBean> shops = new ArrayList<>();

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("切换店面");
    }

    @Override
    protected void initData() {
        tvCurrentShop.setText(UserInfo.getInstance(this).getShopName());
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SeriesEntity.SeriesContentBean shop = shops.get(position);
                // Both code and name are saved before the sync starts, so the sync runs for the
                // newly chosen shop.
                UserInfo.getInstance(ShopSeriesSortActivity.this).setShopCode(shop.getCode());
                UserInfo.getInstance(ShopSeriesSortActivity.this).setShopName(shop.getName());
                SyncManager.getInstance(ShopSeriesSortActivity.this).sync();
                finish();
            }
        });
        HttpUtils.series(new PzfwCommonCallback<String>(this, true, true) {
            @Override
            protected void onSuccessResult(String result) {
                shops = JSON.parseObject(result, SeriesEntity.class).getContent();
                // Existing rows are deleted first, so the local table mirrors exactly this
                // response.
                SeriesDao.deleteAll();
                SeriesDao.savaAll(shops);
                // Names are copied in the same order as shops, which keeps each row position equal
                // to the index used in the click handler.
                List<String> names = new ArrayList<>();
                for (SeriesEntity.SeriesContentBean shop : shops) {
                    names.add(shop.getName());
                }
                lvShop.setAdapter(new ArrayAdapter<>(ShopSeriesSortActivity.this, android.R.layout.simple_list_item_1, names));
            }
        });
    }
}
