/*
 * Static helpers for text: regex checks for mobile numbers and dotted IPv4 addresses, current date
 * and time strings, decimal formatting of numeric strings, trimming of timestamps that use a "T"
 * separator, and small parsing helpers. The class holds no state; the only calls between methods
 * are the two timestamp variants falling back to formatServiceTime when their trimming throws.
 */
package com.jalnevio.manager.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 手机号验证
     *
     * @param mobiles 手机号
     * @return 验证通过返回true
     */
    public static boolean isMobileNum(String mobiles) {
        // Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18, so "13812345678" passes
        // while "16812345678" fails.
        Pattern p = Pattern.compile("^(13|15|18|17|14)[0-9]{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentTime(String templet) {
        String time = null;
        // A null template yields null instead of a formatted time.
        if (templet == null) {
        }
        else {
            SimpleDateFormat formatter = new SimpleDateFormat(templet, Locale.getDefault());
            java.util.Date curDate = new java.util.Date(System.currentTimeMillis());
            time = formatter.format(curDate);
        }
        return time;
    }

    /**
     * 获取格式化日期
     */
    public static String getCurrentDate(){
        Date date = new Date();
        return DateFormat.format("yyyy-MM-dd",date).toString();
    }


    public static String getWebJson(String result) {
        // When the marker is absent, indexOf gives -1 and start becomes 2, which the start > 2
        // test rejects, so the input comes back unchanged. Otherwise the text between the marker
        // and the last "<" is kept: <a href="x/">{"k":1}</a> gives {"k":1}.
        int start = result.indexOf("/\">") + 3;
        int end = result.lastIndexOf("<");
        if (!TextUtils.isEmpty(result) && start > 2) {
            result = result.substring(start, end);
        }
        return result;
    }

    public static boolean ipVerify(String ip) {
        if (ip != null && !"".equals(ip)) {
            String rexp = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
            return ip.matches(rexp);
        }
        return false;
    }

    public static String getTow_fan(String str) {
        // Keeps one decimal place and at least one integer digit, so ".5" gives "0.5"; non-numeric
        // input throws NumberFormatException.
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(Double.parseDouble(str));
    }

    public static String formatMoney(String price) {
        // Null and empty both reach the else branch and yield "0"; otherwise "5" becomes "5.00".
        if (!"".equals(price) && price != null) {
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(Double.parseDouble(price));
        } else {
            return "0";
        }
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isBlank(String s) {
        return s == null || "".equals(s.trim());
    }

    /**
     * 将数组转成,号拼接的字符串
     */
    public static String argsArrayToString(String[] args) {
        StringBuilder argsBuiler = new StringBuilder();
        int argsCount = args.length;
        for (int i = 0; i < argsCount; i++) {
            // Quotes each element and puts commas only between them: {"a","b"} gives 'a','b', and
            // an empty array gives "".
            argsBuiler.append("'" + args[i] + "'");
            if (i < (argsCount - 1))
                argsBuiler.append(",");
        }
        return argsBuiler.toString();
    }

    /**
     * 验证JSON格式
     */
    public static final boolean isValidJson(String options) {
        // Only the first character is checked, so "{broken" passes and " {}" with a leading space
        // fails.
        return options != null
                && !"".equals(options)
                && (options.startsWith("{") || options.startsWith("["));
    }

    /**
     * 分割含有标示符的字符串
     *
     * @param strOption 源字符串
     * @param splitStr  标示符,如:*
     */
    public static String[] getSplitArray(String strOption, String splitStr) {
        String[] StrSplit = null;
        // Returns null, not a one-element array, when the separator is absent; Pattern.quote makes
        // "*" literal, so "a*b" gives [a, b].
        if (strOption.contains(splitStr))
            StrSplit = strOption.split(Pattern.quote(splitStr));
        return StrSplit;
    }

    public static String getIndentString() {
        return "　　";
    }

    //格式化时间
    public static String formatServiceTime(String serviceTime) {
        if (TextUtils.isEmpty(serviceTime))
            return "";
        return serviceTime.replace("T", " ");
    }

    //格式化时间-只显示日期
    public static String formatServiceTimeV2(String serviceTime) {
        if (TextUtils.isEmpty(serviceTime))
            return "";
        try {
            // Keeps the date before the first space; a value of only spaces or "T" splits to an
            // empty array, throws, and falls back below.
            return serviceTime.replace("T", " ").split(" ")[0];
        }catch (Exception e){
            e.printStackTrace();
        }
        return formatServiceTime(serviceTime);
    }

    //格式化时间-去掉最后一个冒号之后的部分
    public static String formatServiceTimeV3(String serviceTime) {
        if (TextUtils.isEmpty(serviceTime))
            return "";
        try {
            String formatTime=serviceTime.replace("T", " ");
            // Drops the seconds, so "…T10:20:30" gives "… 10:20"; with no colon substring(0, -1)
            // throws and the fallback returns the whole string.
            formatTime=formatTime.substring(0,formatTime.lastIndexOf(":"));
            return formatTime;
        }catch (Exception e){
            e.printStackTrace();
        }
        return formatServiceTime(serviceTime);
    }
}
