/* Stand-in for crlayout's ILoadSwipeRefresh: what a scroll listener needs to ask a refresh list view for more rows. */
package com.mylhyl.crlayout.internal;

public interface ILoadSwipeRefresh {

    boolean isEnabledLoad();

    boolean isLoading();

    /** Starts loading the next rows. */
    void loadData();
}
