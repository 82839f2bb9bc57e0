/*
 * Caches sales program review entries and turns review status codes into display labels. saveAll
 * clears the table and saves the new list inside a Runnable given to x.task(), so the caller may
 * continue before the write ends. findAll reads the entries back sorted by updatetime, descending.
 */
package com.jalnevio.manager.dao;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.SalesProgramCheckEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.x;

public class SalesProgramsCheckDao {
    public static final int SYSTEM = 0; // 整体
    public static final int ALREADY_PASS = 1; // 已经通过
    public static final int EXAMINE = 2; // 审核中
    public static final int APPLY = 3; // 申请修改
    public static final int NO_PASS = 4; // 未通过
    public static final int OVER = 5; // 终止

    public static void saveAll(final List<SalesProgramCheckEntity.ContentBean> list) {
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing first leaves only the new list in the table.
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
            MyApp.getMyApp().getDbManager().delete(SalesProgramCheckEntity.ContentBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<SalesProgramCheckEntity.ContentBean> findAll() {
        List<SalesProgramCheckEntity.ContentBean> list = null;
        try {
            // The true flag asks orderBy for descending order; a null result or a DbException
            // gives an empty list.
            list = MyApp.getMyApp().getDbManager().selector(SalesProgramCheckEntity.ContentBean.class).orderBy("updatetime", true).findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Each of the six constants maps to its own label; for example EXAMINE (2) gives the
     * under-review label. Any other id, such as 6 or -1, leaves status null, so null is returned.
     */
    public static String statusId2Name(int statusId) {
        String status = null;
        switch (statusId){
            case SYSTEM:
                status = "全部";
                break;
            case ALREADY_PASS:
                status = "已通过";
                break;
            case EXAMINE:
                status = "审核中";
                break;
            case APPLY:
                status = "申请修改";
                break;
            case NO_PASS:
                status = "未通过";
                break;
            case OVER:
                status = "终止";
                break;
        }
        return status;
    }
}
