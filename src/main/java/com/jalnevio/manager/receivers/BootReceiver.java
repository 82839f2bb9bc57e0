/*
 * Starts SplashActivity whenever this receiver gets a broadcast, and logs the event first.
 */
package com.jalnevio.manager.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalnevio.manager.activity.SplashActivity;

/**
 * 开机自启动
 * 
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("mydata","开机广播");
        Intent intent1 = new Intent(context, SplashActivity.class);
        // A receiver's context is not an Activity, so starting an activity from it needs a new
        // task.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }
}
