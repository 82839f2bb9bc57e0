package com.jalnevio.manager.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnevio.manager.R;
import com.jalnevio.manager.base.BaseActivity;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.dao.ShopDao;
import com.jalnevio.manager.entity.ShopDataEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 切换店面：显示当前店面和本地保存的门店列表
 */
@ContentView(R.layout.activity_shop_series_sort)
public class ShopSeriesSortActivity extends BaseActivity {
    @ViewInject(R.id.tv_current_shop)
    private TextView tvCurrentShop;
    @ViewInject(R.id.lv_shop)
    private ListView lvShop;

    @Override
    protected void initActionBar() {
        getmToolBarHelper().setToolBarTitle("切换店面");
    }

    @Override
    protected void initData() {
        tvCurrentShop.setText(UserInfo.getInstance(this).getShopName());
        List<String> names = new ArrayList<>();
        List<ShopDataEntity.ContentBean> shops = ShopDao.getAll();
        if (shops != null) {
            for (ShopDataEntity.ContentBean shop : shops) {
                names.add(shop.getShopName());
            }
        }
        lvShop.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
