/*
 * Saves, clears and lists SeriesEntity content rows in the MyApp database; each DbException is
 * printed and swallowed rather than thrown.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.SeriesEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class SeriesDao {
    public static void savaAll(List<SeriesEntity.SeriesContentBean> seriesContentBeanList){
        try {
            // saveOrUpdate merges by key, so rows missing from the list remain until deleteAll
            // clears them.
            MyApp.getMyApp().getDbManager().saveOrUpdate(seriesContentBeanList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll(){
        try {
            MyApp.getMyApp().getDbManager().delete(SeriesEntity.SeriesContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<SeriesEntity.SeriesContentBean> queryAll(){
        List<SeriesEntity.SeriesContentBean> list = null;
        try {
            list = MyApp.getMyApp().getDbManager().findAll(SeriesEntity.SeriesContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            // A failed read hands back an empty list.
            list = new ArrayList<>();
        }
        return list;
    }
}
