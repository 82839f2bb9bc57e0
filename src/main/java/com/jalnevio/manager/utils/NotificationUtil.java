/*
 * Posts notifications that open a given PendingIntent when tapped. One shared instance holds the
 * application context and the system NotificationManager. It registers the message channel once on
 * API 26 and later, where notifications need a channel. notifyNotification then either reuses one
 * fixed id, so each message replaces the last, or takes a fresh id, so messages stack.
 */
package com.jalnevio.manager.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * 注释：在通知栏展示推送消息，点击后进入PendingIntent对应的界面
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "manager_message";
    private static final String CHANNEL_NAME = "消息通知";
    // 不新建通知时使用的固定id
    private static final int NOTIFY_ID = 1;

    private static NotificationUtil instance;

    private final Context context;
    private final NotificationManager manager;
    private int lastId = NOTIFY_ID;

    private NotificationUtil(Context context) {
        // Keeping the application context lets the singleton outlive the Activity that created it
        // without holding on to it.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static synchronized NotificationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtil(context);
        }
        return instance;
    }

    /**
     * 展示通知
     *
     * @param pi      点击通知时的意图
     * @param title   标题
     * @param content 内容
     * @param isNew   true 每条消息单独一个通知；false 替换上一条通知
     */
    public void notifyNotification(PendingIntent pi, String title, String content, boolean isNew) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        int icon = context.getApplicationInfo().icon;
        // An app without an icon resource (0) falls back to the system default icon, since a
        // notification needs a small icon.
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL);
        // lastId starts at 1, so new notifications get 2, 3 and so on and never collide with the
        // fixed id 1.
        int id = isNew ? ++lastId : NOTIFY_ID;
        manager.notify(id, builder.build());
    }
}
