/*
 * Probes whether the store server and the headquarters server can be reached, using blocking HTTP
 * GET requests. Both public checks end in isConnect, which counts only HTTP 200 as reachable.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 注释：检测内网（门店服务器）和外网（总部服务器）是否能连上，需在子线程中调用
 */
public final class NetworkUtil {

    private static final int TIMEOUT = 3000;

    private NetworkUtil() {
    }

    /**
     * 内网：保存过门店ip并且门店服务器有应答
     */
    public static boolean getInnerConnected(Context context) {
        // Without a saved store IP there is nothing to probe, so the check fails without any
        // network access.
        if (TextUtils.isEmpty(Constants.getIP(context))) {
            return false;
        }
        // A host already cached in Constants.host is reused; otherwise it is read through getHost.
        String host = Constants.host == null ? Constants.getHost(context) : Constants.host;
        return isConnect(host + Constants.CHECK_CONNECTION_INNER);
    }

    /**
     * 外网：总部服务器有应答
     */
    public static boolean getOuterConnected() {
        return isConnect(Constants.CHECK_CONNECTED_OUTER);
    }

    /**
     * 地址是否有应答(HTTP 200)
     */
    public static boolean isConnect(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read may each wait up to 3 s, so one probe can block for about 6 s; on
            // the main thread Android rejects the network call.
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
