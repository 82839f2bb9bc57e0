/*
 * Saves, clears and reads MyCustomerEntity content rows in the MyApp database; every DbException
 * is printed and swallowed.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.MyCustomerEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class MyCustomerDao {
    public static void savaAll(List<MyCustomerEntity.ContentBean> list){
        try {
            // saveOrUpdate leaves rows absent from the list in place; only deleteAll removes them.
            MyApp.getMyApp().getDbManager().saveOrUpdate(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll(){
        try {
            MyApp.getMyApp().getDbManager().delete(MyCustomerEntity.ContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<MyCustomerEntity.ContentBean> findAll(){
        try {
            List<MyCustomerEntity.ContentBean> list = MyApp.getMyApp().getDbManager().findAll(MyCustomerEntity.ContentBean.class);
            // Null and failed reads both fall back to a new empty list.
            if(list!=null) return list;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
