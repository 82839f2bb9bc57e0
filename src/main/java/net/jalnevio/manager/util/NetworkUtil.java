/*
 * Two connectivity checks: a quick local query of the active network, and a reachability test of a
 * URL handed to the shared library helper.
 */
package net.jalnevio.manager.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络检测
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 地址是否有应答，需在子线程中调用
     */
    public static boolean isConnect(String url) {
        return com.jalnevio.manager.utils.NetworkUtil.isConnect(url);
    }
}
