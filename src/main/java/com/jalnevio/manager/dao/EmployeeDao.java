/*
 * Caches the employee list in the MyApp database and links it to the logged-in user. Rows are
 * saved in bulk, rows coded 9999 are removed, and the row whose phone matches the mobile stored in
 * UserInfo identifies the user. handleSpecData writes that row's code back into UserInfo, while
 * getMySelf looks the row up again on each call. Failures are swallowed after the stack trace is
 * printed.
 */
package com.jalnevio.manager.dao;

import android.content.Context;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.base.UserInfo;
import com.jalnevio.manager.entity.EmployeeAllBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class EmployeeDao {
    public static void savaAll(List<EmployeeAllBean.ContentEntity.EmployelistEntity> list){
        try {
            MyApp.getMyApp().getDbManager().saveOrUpdate(list);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static void handleSpecData(Context context){// 删除编码为9999的特殊数据，并记录自己的员工编码
        try {
            WhereBuilder b = WhereBuilder.b();
            // The code is compared as the string "9999", so only rows holding exactly that text
            // are removed.
            b.and("code", "=", "9999");
            MyApp.getMyApp().getDbManager().delete(EmployeeAllBean.ContentEntity.EmployelistEntity.class,b);
            UserInfo userInfo = UserInfo.getInstance(context);
            // The lookup runs after the delete, so a 9999 row that shares the user's phone can
            // never be picked. If several rows share the phone, findFirst takes the first match.
            EmployeeAllBean.ContentEntity.EmployelistEntity employelistEntity = MyApp.getMyApp().getDbManager().selector(EmployeeAllBean.ContentEntity.EmployelistEntity.class).where("phone", "=", userInfo.getMoblie()).findFirst();
            // With no match the previously stored employee code is left untouched.
            if (employelistEntity != null) {
                userInfo.setEmployeeCode(employelistEntity.getCode());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll(){
        try {
            MyApp.getMyApp().getDbManager().delete(EmployeeAllBean.ContentEntity.EmployelistEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static  List<EmployeeAllBean.ContentEntity.EmployelistEntity> queryAll(){
        List<EmployeeAllBean.ContentEntity.EmployelistEntity> list = null;
        try {
            list = MyApp.getMyApp().getDbManager().findAll(EmployeeAllBean.ContentEntity.EmployelistEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**获取自己的信息*/
    public static EmployeeAllBean.ContentEntity.EmployelistEntity getMySelf(Context context){
        try {
            String moblie = UserInfo.getInstance(context).getMoblie();
            EmployeeAllBean.ContentEntity.EmployelistEntity employelistEntity = MyApp.getMyApp().getDbManager().selector(EmployeeAllBean.ContentEntity.EmployelistEntity.class).where("phone", "=", moblie).findFirst();
            if(employelistEntity!=null) {
                return employelistEntity;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A missing row and a failed read both return a new empty entity, so callers never receive
        // null but may see unset fields.
        return new EmployeeAllBean.ContentEntity.EmployelistEntity();
    }
}
