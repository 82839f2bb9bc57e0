/*
 * Keeps customer follow-up member rows in the shared MyApp database, where callers can save a
 * batch, clear the table or read everything back. Database errors are printed and never rethrown.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.CustomerFollowUpEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class CustomerDao {
    public static void savaAll(List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> list){
        try {
            MyApp.getMyApp().getDbManager().saveOrUpdate(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll(){
        try {
            // Deleting by class with no condition clears every stored member row.
            MyApp.getMyApp().getDbManager().delete(CustomerFollowUpEntity.ContentEntity.MemberListEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> queryAll(){
        try {
            List<CustomerFollowUpEntity.ContentEntity.MemberListEntity> list = MyApp.getMyApp().getDbManager().findAll(CustomerFollowUpEntity.ContentEntity.MemberListEntity.class);
            // A null result and a DbException both end in the empty list below, so callers always
            // get a non-null list.
            if(list!=null)return list;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
