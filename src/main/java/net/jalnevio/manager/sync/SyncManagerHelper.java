/*
 * Runs every registered sync manager and counts their callbacks to tell one listener when all have
 * finished or all have failed. The manager list is static and shared by every helper; syncData and
 * updateData pass this helper to each manager, which reports back through setSyncCompleted or
 * setSyncError.
 */
package net.jalnevio.manager.sync;

import android.content.Context;

import java.util.ArrayList;

import net.jalnevio.manager.util.AppConfig;

public class SyncManagerHelper {

    private static ArrayList<SyncManager> syncList = new ArrayList<SyncManager>();

    static {
        syncList.add(new EmployeeSyncManager());
        syncList.add(new PermissionSyncManager());
        syncList.add(new CustomerSyncManager());
    }
    private int completedIndex;
    private int errorIndex;
    private OnSyncCompletedListener completedListener;

    public SyncManagerHelper() {

    }

    public void setCompletedListener(OnSyncCompletedListener listener) {
        this.completedListener = listener;
    }

    public static void addSyncManager(SyncManager sManager) {

        // contains uses equals, so a manager equal to one already listed is not added twice.
        if (!syncList.contains(sManager)) {
            syncList.add(sManager);
        }
    }

    public void syncData(Context context) {

        // The shop code is checked before every manager, so an empty code syncs none.
        for (int i = 0; !"".equals(AppConfig.getShopCode(context)) && i < syncList.size(); i++) {
            syncList.get(i).sync(context, this);
        }
    }

    public void updateData(Context context) {
        for (int i = 0; i < syncList.size(); i++) {
            syncList.get(i).update(context, this);
        }
    }

    public synchronized void setSyncCompleted() {
        completedIndex++;
        // With three managers the third completion fires the listener, and every later call fires
        // it again.
        if (completedIndex >= syncList.size()) {
            if (completedListener != null) {
                completedListener.OnSyncCompleted();
            }
        }

    }

    public synchronized void setSyncError() {
        errorIndex++;
        if (errorIndex >= syncList.size()) {
            if (completedListener != null) {
                completedListener.onSyncError();
            }
        }
    }

    /**
     * 同步完成事件
     */
    public interface OnSyncCompletedListener {

        public void OnSyncCompleted();

        public void onSyncError();
    }
}
