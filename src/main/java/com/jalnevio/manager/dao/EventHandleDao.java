/*
 * Stores customer return-visit records and filters them by a text fragment matched against
 * predictVisitDate. saveAll first deletes the records matching the given fragment and then saves
 * the new list, both inside a Runnable handed to x.task(), so the caller may get control back
 * before either step finishes.
 */
package com.jalnevio.manager.dao;

import android.text.TextUtils;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.CustomerReturnEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class EventHandleDao {
    public static void saveAll(final List<CustomerReturnEntity.ContentEntity> list, final String date) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Deleting first replaces the old records for that fragment; with an empty
                    // fragment the whole table is cleared before the save.
                    deleteAll(date);
                    MyApp.getMyApp().getDbManager().saveOrUpdate(list);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    public static void saveAll(final List<CustomerReturnEntity.ContentEntity> list) {
        saveAll(list,"");
    }

    public static void deleteAll(){
        deleteAll("");
    }

    public static void deleteAll(String date){
        try {
            WhereBuilder whereBuilder = WhereBuilder.b();
            // An empty or null date adds no condition, so the delete hits every row. Otherwise,
            // date "05" for example removes every row whose predictVisitDate contains "05".
            if(!TextUtils.isEmpty(date)) whereBuilder.and("predictVisitDate", "like", "%"+date+"%");
            MyApp.getMyApp().getDbManager().delete(CustomerReturnEntity.ContentEntity.class,whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<CustomerReturnEntity.ContentEntity> findAll(String date) {
        try {
            // Matches any predictVisitDate that contains date anywhere and sorts ascending, since
            // the second orderBy argument is the descending flag.
            List<CustomerReturnEntity.ContentEntity> list = MyApp.getMyApp().getDbManager().selector(CustomerReturnEntity.ContentEntity.class)
                   .where("predictVisitDate", "like", "%"+date+"%")
                   .orderBy("predictVisitDate", false)
                   .findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
