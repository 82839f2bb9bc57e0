/*
 * Stores permission entries and answers whether a given permission code is present. A code counts
 * as granted exactly when a row with that code exists in the MyApp database, so isPermission
 * reflects only what was last saved with savaAll.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.PermissionEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class PermissionDao {
    public static void savaAll(List<PermissionEntity.ContentBean.PurviewcontentBean> list){
        try {
            MyApp.getMyApp().getDbManager().saveOrUpdate(list);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static void deleteAll(){
        try {
            MyApp.getMyApp().getDbManager().delete(PermissionEntity.ContentBean.PurviewcontentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static  List<PermissionEntity.ContentBean.PurviewcontentBean> queryAll(){
        List<PermissionEntity.ContentBean.PurviewcontentBean> list = null;
        try {
            list = MyApp.getMyApp().getDbManager().findAll(PermissionEntity.ContentBean.PurviewcontentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 判断是否有code权限
     */
    public static boolean isPermission(int code){
        try {
            // The int is turned into text before the comparison so that it matches the code
            // column, for example 12 becomes "12"; findFirst stops at the first hit.
            PermissionEntity.ContentBean.PurviewcontentBean purviewcontentBean = MyApp.getMyApp().getDbManager().selector(PermissionEntity.ContentBean.PurviewcontentBean.class).where("code", "=", code+"").findFirst();
            if(purviewcontentBean!=null) return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }
}
