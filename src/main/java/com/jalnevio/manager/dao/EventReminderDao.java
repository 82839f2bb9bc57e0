/*
 * Replaces and reads the cached return-plan entries. saveAll clears the table and saves the new
 * list inside a Runnable run through x.task(), so it may return before the rows are written;
 * findAll lists the entries in descending updatetime order.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.MakeReturnPlanEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.x;

public class EventReminderDao {
    public static void saveAll(final List<MakeReturnPlanEntity.ContentBean> list) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing first makes the table hold only the given list; saveOrUpdate alone
                    // would keep rows missing from it.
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
            MyApp.getMyApp().getDbManager().delete(MakeReturnPlanEntity.ContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<MakeReturnPlanEntity.ContentBean> findAll() {
        List<MakeReturnPlanEntity.ContentBean> list = null;
        try {
            list = MyApp.getMyApp().getDbManager().selector(MakeReturnPlanEntity.ContentBean.class).orderBy("updatetime", true).findAll();
            // A null result falls through to the empty list, as does a DbException.
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
