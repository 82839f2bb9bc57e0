/*
 * Holds the sale follow-up archive rows in the MyApp database, with helpers to save, clear and
 * read them all. Errors from the database are printed and not passed on.
 */
package com.jalnevio.manager.dao;

import android.util.Log;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.SaleFollowSalePlanNursingArcEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class SaleFollowArchiveDao {
    public static void saveAll(List<SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity> list){
        try {
            MyApp.getMyApp().getDbManager().saveOrUpdate(list);
            // The log line runs only when saveOrUpdate returned without a DbException, so its
            // absence from the log marks a failed save.
            Log.i("mydata","存储完成");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public static void delete(){
        try {
            // No condition is given, so every archive row is removed.
            MyApp.getMyApp().getDbManager().delete(SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    public static List<SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity> findAll(){
        try {
            List<SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity> list = MyApp.getMyApp().getDbManager().findAll(SaleFollowSalePlanNursingArcEntity.ContentBean.SaleFollowArchiveEntity.class);
            // Null or failed reads become an empty list.
            if(list!=null) return list;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

}
