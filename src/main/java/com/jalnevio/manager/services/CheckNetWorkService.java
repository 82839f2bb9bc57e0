/*
 * Checks network reachability every five seconds on one background thread and stores the results
 * in two static flags that other code can read without binding. The static startCheck and
 * stopCheck methods start and stop the service. Polling begins in onCreate and ends when onDestroy
 * shuts the executor down.
 */
package com.jalnevio.manager.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jalnevio.manager.utils.NetworkUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
 * 定时检测网络状态
 */
public class CheckNetWorkService extends Service {

    // 内网状态
    public static boolean NETWORK_INNER_STATE = false;
    // 外网状态
    public static boolean NETWORK_OUTTER_STATE = false;
    /**
     * Uses a single thread, so two checks never run at the same time.
     */
    private ScheduledExecutorService threadPool;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        threadPool = Executors.newSingleThreadScheduledExecutor();
        // Runs the first check with no delay, then every 5000 ms; a slow check delays the next run
        // rather than overlapping it.
        threadPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                NETWORK_INNER_STATE = NetworkUtil.getInnerConnected(CheckNetWorkService.this);
                NETWORK_OUTTER_STATE = NetworkUtil.getOuterConnected();
                Log.i("mydata","外网-"+NETWORK_OUTTER_STATE+"-内网-"+NETWORK_INNER_STATE);
            }
        }, 0, 5000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets a check that is already running finish, but schedules no further runs.
        threadPool.shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed; onCreate then starts polling
        // again.
        return START_STICKY;
    }

    public static void startCheck(Context context) {
        Intent intent = new Intent(context, CheckNetWorkService.class);
        // A repeat call while the service is running reaches onStartCommand only, so it does not
        // start a second polling schedule.
        context.startService(intent);
    }

    public static void stopCheck(Context context) {
        Intent intent = new Intent(context, CheckNetWorkService.class);
        context.stopService(intent);
    }
}
