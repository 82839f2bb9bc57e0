/*
 * Wraps the library NotificationUtil: each getInstance call builds a new wrapper around the
 * library instance for that context, the notify overloads forward the intent, title and content
 * with an isNew flag, and cancelNotification clears all of the app's notifications through
 * NotificationManager.
 */
package net.jalnevio.manager.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * 通知栏提示（交给 com 的 NotificationUtil 展示）
 */
public class NotificationUtil {

    private final Context context;
    private final com.jalnevio.manager.utils.NotificationUtil notificationUtil;

    private NotificationUtil(Context context) {
        this.context = context;
        notificationUtil = com.jalnevio.manager.utils.NotificationUtil.getInstance(context);
    }

    public static NotificationUtil getInstance(Context context) {
        // Not cached, so each call returns a new wrapper holding the given context.
        return new NotificationUtil(context);
    }

    /**
     * 展示通知，替换上一条
     */
    public void notifyNotification(PendingIntent pi, String title, String content) {
        notificationUtil.notifyNotification(pi, title, content, false);
    }

    /**
     * 展示通知，每个通知号单独一条
     */
    public void notifyNotification(PendingIntent pi, String title, String content, int notifyId) {
        // Forwards with isNew true; the three-argument version passes false.
        notificationUtil.notifyNotification(pi, title, content, true);
    }

    public void notifyNotification(PendingIntent pi, String title, String content, int notifyId, boolean isNew) {
        notificationUtil.notifyNotification(pi, title, content, isNew);
    }

    /**
     * 清除通知栏中的通知
     */
    public void cancelNotification() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
