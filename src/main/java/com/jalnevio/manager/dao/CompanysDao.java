/*
 * Static helpers that store, list and clear the employee info rows of EmployeeEntity in the
 * app-wide database obtained from MyApp. Each call catches DbException and prints its stack trace
 * instead of throwing it.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.EmployeeEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class CompanysDao {
    public static void save(List<EmployeeEntity.ContentBean.EmployeeInfoListBean> contentBeanList) {
        try {
            // saveOrUpdate overwrites stored rows whose key already exists and inserts the rest,
            // so rows absent from the list are kept.
            MyApp.getMyApp().getDbManager().saveOrUpdate(contentBeanList);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<EmployeeEntity.ContentBean.EmployeeInfoListBean> getAll(){
        List<EmployeeEntity.ContentBean.EmployeeInfoListBean> list = null;
        try {
            list = MyApp.getMyApp().getDbManager().findAll(EmployeeEntity.ContentBean.EmployeeInfoListBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            // On a database error the caller gets an empty list rather than an exception.
            list = new ArrayList<>();
        }
        return list;
    }

    public static void deleteAll(){
        try {
            MyApp.getMyApp().getDbManager().delete(EmployeeEntity.ContentBean.EmployeeInfoListBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
