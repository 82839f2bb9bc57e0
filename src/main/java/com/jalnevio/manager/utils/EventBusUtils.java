/*
 * Each method posts a FlushEvent to the default EventBus with only one of its four flags true. The
 * flag's position stands for the list that should reload: shared, log, notice or collection.
 * Subscribers on that bus decide what to refresh.
 */
package com.jalnevio.manager.utils;

import com.jalnevio.manager.entity.FlushEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 注释：通知 分享/日志/公告/我的收藏 列表刷新
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void postFlushSharedFragment() {
        EventBus.getDefault().post(new FlushEvent(true, false, false, false));
    }

    public static void postFlushLogFragment() {
        EventBus.getDefault().post(new FlushEvent(false, true, false, false));
    }

    public static void postFlushNoticeFragment() {
        EventBus.getDefault().post(new FlushEvent(false, false, true, false));
    }

    public static void postFlushCollectionFragment() {
        EventBus.getDefault().post(new FlushEvent(false, false, false, true));
    }
}
