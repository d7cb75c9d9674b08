package com.ralrario.common.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期处理
 */
public class DateUtils {

    /**
     * 时间格式(yyyy-MM-dd HH:mm:ss)
     */
    public static final String DATE_TIME_PATTERN_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 时间格式(yyyy-MM-dd HH:mm)
     */
    public static final String PATTERN_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    //日期格式(yyyy-MM-dd)
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private DateUtils() {
    }

    /**
     * 按格式输出日期
     *
     * @param date    日期，为 null 时返回 null
     * @param pattern 格式，如 yyyy-MM-dd HH:mm:ss
     * @return 日期文本
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // A new formatter is made per call since SimpleDateFormat is not thread-safe. An invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 按格式解析日期
     *
     * @param text    日期文本
     * @param pattern 格式
     * @return 日期，文本为空或无法解析时返回 null
     */
    public static Date convertStringToDate(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return parse(text.trim(), pattern);
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd 格式的日期文本
     *
     * @param text 日期文本
     * @return 日期，文本为空或无法解析时返回 null
     */
    public static Date strToDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        // Each pattern must consume the whole text, so date-only text fails this first attempt and
        // then matches the second.
        Date date = parse(value, DATE_TIME_PATTERN_YYYY_MM_DD_HH_MM_SS);
        if (date == null) {
            date = parse(value, DATE_PATTERN);
        }
        return date;
    }

    /**
     * 日期加天数
     *
     * @param date 日期，为 null 时返回 null
     * @param day  天数（可为负数），为 null 时按0天
     * @return 新日期
     */
    public static Date addDay(Date date, Integer day) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over month and year boundaries and keeps the time of day in the
        // default time zone.
        calendar.add(Calendar.DAY_OF_MONTH, day == null ? 0 : day);
        return calendar.getTime();
    }

    /**
     * 比较日期：first 早于 second 时返回 true（如截止时间早于当前时间，即已过期）
     *
     * @param first  日期，为 null 时视为不过期，返回 false
     * @param second 比较的日期，为 null 时返回 false
     * @return first 是否早于 second
     */
    public static boolean compareDate(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        // Equal dates return false.
        return first.before(second);
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // Parsing with a ParsePosition stops without error at trailing text. The index check turns
        // such partial matches into null.
        if (date == null || position.getIndex() != text.length()) {
            return null;
        }
        return date;
    }
}
