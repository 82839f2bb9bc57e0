/*
 * Event carrying one reply record and, through the two-argument constructor only, a FlushEvent;
 * otherwise flushEvent stays null.
 */
package com.jalnevio.manager.entity;

public class ShowKeyBoradForReplayEvnet {

    public SharedDataEntity.ContentBean.ReplyListBean bean;
    public FlushEvent flushEvent;

    public ShowKeyBoradForReplayEvnet(SharedDataEntity.ContentBean.ReplyListBean bean) {
        this.bean = bean;
    }

    public ShowKeyBoradForReplayEvnet(SharedDataEntity.ContentBean.ReplyListBean bean, FlushEvent flushEvent) {
        this.bean = bean;
        this.flushEvent = flushEvent;
    }
}
