/*
 * Shows toasts on the main thread of the given context while throttling them. Each show method
 * asks checkDate whether 500 ms have passed since lastTime; if so it posts a Runnable to a Handler
 * on the context's main looper, which shows the toast and stamps lastTime. Because lastTime is
 * static, one throttle covers every caller and every duration.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.util.Date;

public final class ToastUtil {
    private static long lastTime = 0;
    private ToastUtil(){

    }

    public static void showLongToast(final Context activity,final String msg) {
        if(checkDate()) {
            Handler mHandler = new Handler(activity.getMainLooper());
            mHandler.post(new Runnable() {
                public void run() {
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    // lastTime is stamped only when the toast actually shows, so several calls
                    // made before a posted Runnable runs can all pass checkDate.
                    lastTime = new Date().getTime();
                }
            });
        }
    }

    public static void showShortToast(final Context activity,final String msg) {
        if(checkDate()) {
            Handler mHandler = new Handler(activity.getMainLooper());
            mHandler.post(new Runnable() {
                public void run() {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    lastTime = new Date().getTime();
                }
            });
        }
    }

    public static void showToast(final Context activity,final String msg,final int duration) {
        if(checkDate()) {
            Handler mHandler = new Handler(activity.getMainLooper());
            mHandler.post(new Runnable() {
                public void run() {
                    Toast.makeText(activity, msg, duration).show();
                    lastTime = new Date().getTime();
                }
            });
        }
    }

    /**
     * @return 是否能够 show Toast
     */
    private static boolean checkDate(){
        boolean checkResult = true;
        // The very first call only records the time and is allowed through.
        if(lastTime == 0){
            lastTime = new Date().getTime();
        }else{
            // A call within 500 ms of the last stamp is dropped, not queued.
            if(new Date().getTime()-lastTime <500){
                checkResult = false;
            }
        }
        return checkResult;
    }
}
