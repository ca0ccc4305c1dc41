/*
 * Turns dates into text with fixed or given SimpleDateFormat patterns, parses text back, and reads
 * hour, year, month and day fields through Calendar in the device's default time zone. The three
 * day-based getters all go through addDays, so each moves the base time by a number of days before
 * reading its field.
 */
package com.ixrivel.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date text in and out, and the parts of a day counted from a base time.
 */
public class DateFormatter {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy.MM.dd";
    private static final String TIME_PATTERN = "yyyy.MM.dd HH:mm";

    public static String format(Date date) {
        return format(date, DATE_PATTERN);
    }

    /**
     * An empty pattern gives the plain date, e.g. "2018.05.07".
     */
    public static String format(Date date, String pattern) {
        if (pattern == null || pattern.length() == 0) {
            pattern = DATE_PATTERN;
        }
        // A new SimpleDateFormat is built on every call, so callers never share formatter state.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatTime(Date date) {
        return format(date, TIME_PATTERN);
    }

    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text);
    }

    public static int getHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getYear(int days, long baseTime) {
        return addDays(days, baseTime).get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getMonth(int days, long baseTime) {
        // Calendar months start at 0, so January reads 0 and is returned as 1.
        return addDays(days, baseTime).get(Calendar.MONTH) + 1;
    }

    public static int getDay(int days, long baseTime) {
        return addDays(days, baseTime).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar.add carries over month and year ends, so one day past a month's last day lands on
     * the next month's first day.
     */
    private static Calendar addDays(int days, long baseTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(baseTime);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar;
    }
}
