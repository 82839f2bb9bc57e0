/*
 * Reads the current time in a pattern the caller chooses, the OS SDK level, and this app's version
 * code and name from the package manager.
 */
package com.jalnevio.manager.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 注释：系统及应用信息
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * 按格式返回当前时间，如 "yyyy-MM-dd"
     */
    public static String getCurrentTime(String pattern) {
        // An invalid pattern makes SimpleDateFormat throw IllegalArgumentException, which is not
        // caught here.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 系统的SDK版本号
     */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 本应用的版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 本应用的版本名，取不到时为""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Looks up the app's own package with no extra flags; a failed lookup yields null, which the
     * callers turn into 0 or "".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
