/*
 * Saves, clears and lists ProjectEntity content rows in the shared MyApp database, printing and
 * then swallowing each DbException.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.ProjectEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class PorjectDao {
    public static void savaAll(List<ProjectEntity.PorjectContentBean> list){
        try {
            // Rows are inserted or updated by key; earlier rows not in the list stay until
            // deleteAll removes them.
            MyApp.getMyApp().getDbManager().saveOrUpdate(list);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static void deleteAll(){
        try {
            MyApp.getMyApp().getDbManager().delete(ProjectEntity.PorjectContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static  List<ProjectEntity.PorjectContentBean> queryAll(){
        List<ProjectEntity.PorjectContentBean> list = null;
        try {
            list = MyApp.getMyApp().getDbManager().findAll(ProjectEntity.PorjectContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            // On failure an empty list is returned instead of the exception.
            list = new ArrayList<>();
        }
        return list;
    }
}
