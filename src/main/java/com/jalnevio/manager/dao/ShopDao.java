/*
 * Saves, lists and clears ShopDataEntity content rows in the shared MyApp database, printing and
 * swallowing any DbException.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.ShopDataEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class ShopDao {
    public static void save(List<ShopDataEntity.ContentBean> contentBeanList){
        try {
            // Existing rows with the same key are updated and new ones inserted; nothing is
            // removed.
            MyApp.getMyApp().getDbManager().saveOrUpdate(contentBeanList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<ShopDataEntity.ContentBean> getAll(){
        List<ShopDataEntity.ContentBean> list = null;
        try {
            list = MyApp.getMyApp().getDbManager().findAll(ShopDataEntity.ContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            // The caller receives an empty list when the read fails.
            list = new ArrayList<>();
        }
        return list;
    }

    public static void deleteAll(){
        try {
            MyApp.getMyApp().getDbManager().delete(ShopDataEntity.ContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
