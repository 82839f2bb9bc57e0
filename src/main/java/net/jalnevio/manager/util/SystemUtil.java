/*
 * Static facade over com.jalnevio.manager.utils.SystemUtil: getCurrentTime passes the pattern
 * straight through, while getSDKVersion turns the returned value into a String with
 * String.valueOf.
 */
package net.jalnevio.manager.util;

/**
 * 系统信息（即 com 的 SystemUtil，SDK版本号为文字）
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * 按格式返回当前时间，如 "yyyy-MM-dd"
     */
    public static String getCurrentTime(String pattern) {
        return com.jalnevio.manager.utils.SystemUtil.getCurrentTime(pattern);
    }

    /**
     * 系统的SDK版本号
     */
    public static String getSDKVersion() {
        return String.valueOf(com.jalnevio.manager.utils.SystemUtil.getSDKVersion());
    }
}
