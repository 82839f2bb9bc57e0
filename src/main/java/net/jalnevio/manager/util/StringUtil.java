/*
 * Static facade that forwards each call, with its arguments unchanged, to a same-named method in
 * com.jalnevio.manager.utils: isValidJson and argsArrayToString go to StringUtils, getDateDays
 * goes to DateUtil, and the private constructor blocks instances.
 */
package net.jalnevio.manager.util;

import com.jalnevio.manager.utils.DateUtil;
import com.jalnevio.manager.utils.StringUtils;

/**
 * 字符串工具（即 com 的 StringUtils）
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * 验证JSON格式
     */
    public static boolean isValidJson(String options) {
        return StringUtils.isValidJson(options);
    }

    /**
     * 将数组转成,号拼接的字符串
     */
    public static String argsArrayToString(String[] args) {
        return StringUtils.argsArrayToString(args);
    }

    /**
     * 两个日期相差的天数
     */
    public static int getDateDays(String date1, String date2) {
        return DateUtil.getDateDays(date1, date2);
    }
}
