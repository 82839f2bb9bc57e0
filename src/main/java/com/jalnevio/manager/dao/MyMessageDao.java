/*
 * Static helpers over the xUtils DbManager held by MyApp, for MyMessageEntity rows. findAllByDate
 * builds one MessageTemplateEntity per date through findWorkDisTemplate, which calls
 * findCountByDateAndTitle many times; each call runs a full query through findAllByDateAndTitle
 * and keeps only the list size. DbException is caught and printed everywhere, so callers never see
 * it, and the query methods return an empty list instead of null. update writes on the xUtils task
 * executor, so it returns before the row is saved.
 */
package com.jalnevio.manager.dao;

import android.text.TextUtils;

import com.jalnevio.manager.base.MyApp;
import com.jalnevio.manager.entity.MessageTemplateEntity;
import com.jalnevio.manager.entity.MyMessageEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyMessageDao {
    public static void saveAll(List<MyMessageEntity> list) {
        try {
            // Any DbException is only printed, so the caller cannot tell whether the rows were
            // stored.
            MyApp.getMyApp().getDbManager().save(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll() {
        try {
            // Deleting by class with no condition clears every MyMessageEntity row.
            MyApp.getMyApp().getDbManager().delete(MyMessageEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void findAll() {
        try {
            MyApp.getMyApp().getDbManager().findAll(MyMessageEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<MessageTemplateEntity> findAllByDate(List<String> listDate) {
        List<MessageTemplateEntity> list = new ArrayList<>();
        // Results keep the order of listDate, and an empty input gives an empty list. Each date
        // costs fourteen queries: seven handled and all pairs.
        for (String date : listDate) {
            MessageTemplateEntity messageTemplateEntity = findWorkDisTemplate(date);
            list.add(messageTemplateEntity);
        }
        return list;
    }

    /**
     * 获取 (10,11,12,13,14,16)等模板及不区分模板的消息条数
     */
    private static MessageTemplateEntity findWorkDisTemplate(String date) {

        // 不区分模板
        String msg0Handle = findCountByDateAndTitle(date,"","true")+"";
        // An empty title skips the title filter, so the 0 counts span every non-empty template ID.
        // An empty isHandle skips the handled filter, so the All counts include handled and
        // unhandled rows. Handled is matched as the text "true".
        String msg0All = findCountByDateAndTitle(date,"","")+"";

        // 各模板ID分别统计
        String msg10Handle = "" + findCountByDateAndTitle(date, "g10", "true");
        String msg10All = "" + findCountByDateAndTitle(date, "g10", "");

        String msg11Handle = "" + findCountByDateAndTitle(date, "g11", "true");
        String msg11All = "" + findCountByDateAndTitle(date, "g11", "");

        String msg12Handle = "" + findCountByDateAndTitle(date, "g12", "true");
        String msg12All = "" + findCountByDateAndTitle(date, "g12", "");

        String msg13Handle = "" + findCountByDateAndTitle(date, "g13", "true");
        String msg13All = "" + findCountByDateAndTitle(date, "g13", "");

        String msg14Handle = "" + findCountByDateAndTitle(date, "g14", "true");
        String msg14All = "" + findCountByDateAndTitle(date, "g14", "");

        String msg16Handle = "" + findCountByDateAndTitle(date, "g16", "true");
        String msg16All = "" + findCountByDateAndTitle(date, "g16", "");

        // Counts go in as strings, handled before all for each template, in the order the
        // constructor expects.
        MessageTemplateEntity messageTemplateEntity = new MessageTemplateEntity(date,
                msg0Handle, msg0All,
                msg10Handle, msg10All,
                msg11Handle, msg11All,
                msg12Handle, msg12All,
                msg13Handle, msg13All,
                msg14Handle, msg14All,
                msg16Handle, msg16All);
        return messageTemplateEntity;
    }


    public static int findCountByDateAndTitle(String date, String title, String isHandle) {
        // Every matching row is loaded only to count it.
        return findAllByDateAndTitle(date, title, isHandle).size();
    }

    /**
     * 根据日期和模板ID查询消息
     */
    public static List<MyMessageEntity> findAllByDateAndTitle(String date, String title, String isHandle) {
        WhereBuilder whereBuilder = WhereBuilder.b();
        // LIKE with wildcards on both sides matches the date anywhere in dateTime, so a shorter
        // date string matches more rows.
        whereBuilder.and("dateTime", "like", "%" + date + "%");
        if (!TextUtils.isEmpty(title)) whereBuilder.and("title", "=", title);
        if (!TextUtils.isEmpty(isHandle)) whereBuilder.and("isHandle", "=", isHandle);
        // This filter is added even when a title is given, so rows with an empty template ID never
        // enter these counts. findNoTitleButweenDate returns those rows instead.
        whereBuilder.and("title", "!=", "");// 过滤模板ID为空的情况
        try {
            // In xUtils, a true second argument to orderBy sorts descending, so the newest rows
            // come first.
            List<MyMessageEntity> list = MyApp.getMyApp().getDbManager().selector(MyMessageEntity.class).where(whereBuilder).orderBy("dateTime", true).findAll();
            if (list != null) return list;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 获取模板ID为空的通知消息
     */
    public static List<MyMessageEntity> findNoTitleButweenDate(String startDate,  String endDate) {
        try {
            WhereBuilder whereBuilder = WhereBuilder.b();
            // The range applies only when both bounds are present. Otherwise every date is
            // returned.
            if(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)){
                String startDateTemp = startDate + " 00:00:00";
                // The end bound gets the last second of the day so that the whole end date is
                // inside the between clause.
                String endDateTemp = endDate + " 23:59:59";
                whereBuilder.and("dateTime", "between", new String[]{startDateTemp, endDateTemp});
            }
            whereBuilder.and("title", "=", "");// 只取模板ID为空的消息
            List<MyMessageEntity> list = MyApp.getMyApp().getDbManager().selector(MyMessageEntity.class).where(whereBuilder).orderBy("dateTime", true).findAll();
            if (list != null) return list;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static void update(final MyMessageEntity item){
        // The save runs in the background. A failure is only printed and never reported to the
        // caller.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    MyApp.getMyApp().getDbManager().saveOrUpdate(item);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
