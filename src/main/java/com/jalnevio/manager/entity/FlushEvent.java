/*
 * Carries four public flags for flushing shared, log, notice and collection data, set in
 * constructor argument order.
 */
package com.jalnevio.manager.entity;

public class FlushEvent {

    public FlushEvent(boolean shared, boolean log, boolean notice, boolean Collection) {
        isFlushShared = shared;
        isFlushLog = log;
        isFlushNotice = notice;
        isFlushCollection = Collection;
    }

    public boolean isFlushShared;

    public boolean isFlushLog;

    public boolean isFlushNotice;

    public boolean isFlushCollection;
}
