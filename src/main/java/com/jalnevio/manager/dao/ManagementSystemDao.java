/*
 * Keeps the management-system entries cached in the MyApp database. saveAll runs a clear-then-save
 * inside a Runnable given to x.task(), so the caller can get control back before the write ends;
 * findAll returns the entries sorted by adddate, descending.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.ManagementSystemEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.x;

public class ManagementSystemDao {
    public static void saveAll(final List<ManagementSystemEntity.ContentBean> list) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // The delete ensures that entries dropped from the new list do not survive
                    // from an earlier save.
                    deleteAll();
                    MyApp.getMyApp().getDbManager().saveOrUpdate(list);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void deleteAll(){
        try {
            MyApp.getMyApp().getDbManager().delete(ManagementSystemEntity.ContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<ManagementSystemEntity.ContentBean> findAll() {
        List<ManagementSystemEntity.ContentBean> list = null;
        try {
            // true is the descending flag of orderBy; a null result or a DbException yields an
            // empty list.
            list = MyApp.getMyApp().getDbManager().selector(ManagementSystemEntity.ContentBean.class).orderBy("adddate", true).findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
