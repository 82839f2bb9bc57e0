/*
 * Converts between yyyy-MM-dd strings and Date values and derives day counts, day lists, weekdays
 * and clock text from them. String inputs are parsed by formateDateToStr, and the methods built on
 * it turn a bad string into 0 days, an empty list or today's date. dateFormat makes a new
 * formatter on every call, so no SimpleDateFormat instance, which is not thread-safe, is shared
 * between callers.
 */
package com.jalnevio.manager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 注释：日期工具，日期字符串均为 yyyy-MM-dd
 */
public final class DateUtil {

    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long ONE_DAY = 24L * 60 * 60 * 1000;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, which puts Sunday (value 1) at index 0.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private DateUtil() {
    }

    private static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(PATTERN_DATE, Locale.CHINA);
    }

    /**
     * 把 yyyy-MM-dd 字符串转为日期，格式不对时返回null
     */
    public static Date formateDateToStr(String date) {
        try {
            return dateFormat().parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 比较两个日期：前者大返回1，前者小返回-1，相等返回0
     */
    public static int compareDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            // Either side null counts as equal, so callers cannot tell a missing date from a tie.
            return 0;
        }
        long d = date1.getTime() - date2.getTime();
        return d > 0 ? 1 : (d < 0 ? -1 : 0);
    }

    /**
     * 两个日期之间相差的天数（只按日计算）
     */
    public static int daysBetween(Date startDate, Date endDate) throws ParseException {
        SimpleDateFormat sdf = dateFormat();
        // Formatting and then parsing drops the time of day, so two moments on the same calendar
        // day give 0.
        Date start = sdf.parse(sdf.format(startDate));
        Date end = sdf.parse(sdf.format(endDate));
        // Rounding absorbs days of 23 or 25 hours around daylight-saving changes; for example a
        // 23-hour gap gives 0.958, which rounds to 1.
        return (int) Math.round((end.getTime() - start.getTime()) / (double) ONE_DAY);
    }

    /**
     * 两个日期字符串相差的天数：date1 - date2，格式不对时为0
     */
    public static int getDateDays(String date1, String date2) {
        Date d1 = formateDateToStr(date1);
        Date d2 = formateDateToStr(date2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        try {
            // The arguments are swapped so the result is date1 minus date2: date1 three days after
            // date2 gives 3.
            return daysBetween(d2, d1);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 某日期之前第 days 天的日期
     */
    public static String getLastSevenDay(String date, int days) {
        Date d = formateDateToStr(date);
        Calendar calendar = Calendar.getInstance();
        // An unparsable date falls back to today, so the result is counted back from the current
        // day.
        if (d != null) {
            calendar.setTime(d);
        }
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return dateFormat().format(calendar.getTime());
    }

    /**
     * 两个日期之间（含两头）的每一天，由早到晚，用作图表的横坐标
     */
    public static List<String> getTwoDaysList(String startDate, String endDate) {
        List<String> days = new ArrayList<>();
        Date start = formateDateToStr(startDate);
        Date end = formateDateToStr(endDate);
        if (start == null || end == null) {
            return days;
        }
        SimpleDateFormat sdf = dateFormat();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // The end day is included; when start is after end the loop never runs and the list stays
        // empty, and a start three days before end gives four entries.
        while (!calendar.getTime().after(end)) {
            days.add(sdf.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * 两个日期之间（含两头）的每一天，最近的日期在前，用作按日期分组的列表
     */
    public static List<String> getBetweenDays(String startDate, String endDate) {
        List<String> days = new ArrayList<>();
        for (String day : getTwoDaysList(startDate, endDate)) {
            // Inserting each day at the front reverses the ascending list, so the latest day comes
            // first.
            days.add(0, day);
        }
        return days;
    }

    /**
     * 秒数转为 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        // Example: 3725 gives hour 1, minute 2 and second 5, shown as 01:02:05, while 125 gives
        // 02:05.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 日期是星期几（"一"…"日"）
     */
    public static String getWeek(String date) {
        Date d = formateDateToStr(date);
        Calendar calendar = Calendar.getInstance();
        if (d != null) {
            calendar.setTime(d);
        }
        // A Monday has DAY_OF_WEEK 2, which gives index 1 and "一"; an unparsable date reports
        // today's weekday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentYMD() {
        return dateFormat().format(new Date());
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat(PATTERN_DATE_TIME, Locale.CHINA).format(new Date());
    }

    /**
     * 当前日期 yyyy-MM-dd（上传照片的日期）
     */
    public static String getCurrentTime() {
        return getCurrentYMD();
    }
}
