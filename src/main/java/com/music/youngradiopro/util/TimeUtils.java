/*
 * Adds calendar-event helpers on top of DateUtils: renames that forward to its formatters, plus
 * the day of the month, weekday codes and a UTC UNTIL stamp. init keeps the application context.
 */
package com.music.youngradiopro.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date helpers of DateUtils under the names the calendar and tool helpers use, plus the
 * RRULE parts of calendar events.
 */
public class TimeUtils extends DateUtils {
    private static final String[] WEEK_DAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getNoticeTime2(long millis) {
        return formatIsoDate(millis);
    }

    public static int intervalDays(String date1, String date2) {
        return daysBetweenDateStrings(date1, date2).intValue();
    }

    public static long hourToMillis(int hours) {
        return hoursToMillis(hours);
    }

    public static String formatMonthDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Uses the device's default time zone with no zero padding, so the fifth of a month gives
        // "5".
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatWeekDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // WEEK_DAYS; a Wednesday gives "WE".
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String formatUntil(long millis) {
        // Formatted in UTC with a literal Z, so 0 gives "19700101T000000Z" whatever the device
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
