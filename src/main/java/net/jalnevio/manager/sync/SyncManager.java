/*
 * Entry points for syncing one data type; each method takes a SyncManagerHelper.
 */
package net.jalnevio.manager.sync;

import android.content.Context;

/**
 * 数据同步接口
 *
 * */
public interface SyncManager {

    public void sync(Context context,SyncManagerHelper syncManagerUtil);

    public void update(Context context,SyncManagerHelper syncManagerUtil);
}
