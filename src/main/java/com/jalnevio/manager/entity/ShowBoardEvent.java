/*
 * Event object whose public fields pass a ReplayAdapter, a content record, a parent
 * MBaseCommonAdapter and a FlushEvent. Each constructor fills only the fields among its
 * parameters; the rest stay null.
 */
package com.jalnevio.manager.entity;

import com.jalnevio.manager.adapter.MBaseCommonAdapter;
import com.jalnevio.manager.adapter.ReplayAdapter;

public class ShowBoardEvent {
    public ReplayAdapter adapter;
    public SharedDataEntity.ContentBean contentBean;
    public MBaseCommonAdapter mParentAdapter;
    public FlushEvent flushEvent;

    /**
     * Leaves all four fields null; a receiver must check each field before use.
     */
    public ShowBoardEvent() {
    }

    public ShowBoardEvent(ReplayAdapter adapter) {
        this.adapter = adapter;
    }

    public ShowBoardEvent(SharedDataEntity.ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    public ShowBoardEvent(ReplayAdapter adapter, SharedDataEntity.ContentBean contentBean) {
        this.adapter = adapter;
        this.contentBean = contentBean;
    }

    public ShowBoardEvent(ReplayAdapter adapter, SharedDataEntity.ContentBean contentBean, MBaseCommonAdapter mParentAdapter) {
        this.adapter = adapter;
        this.contentBean = contentBean;
        this.mParentAdapter = mParentAdapter;
    }

    public ShowBoardEvent(SharedDataEntity.ContentBean contentBean, FlushEvent flushEvent) {
        this.contentBean = contentBean;
        this.flushEvent = flushEvent;
    }
}
