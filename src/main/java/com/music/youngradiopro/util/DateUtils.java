package com.music.youngradiopro.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.music.youngradiopro.base.App;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static final long oneDayMillis = 1000 * 60 * 60 * 24;
    private static final long threeDaysMillis = 1000 * 60 * 60 * 24 * 3;
    private static final long oneHourMillis = 1000 * 60 * 60;


    /**
     * Get the difference in days between the start date and the end date.
     *
     * @param date1 The first date.
     * @param date2 The second date.
     * @return The number of days between the two dates.
     */
    public static Long daysBetween(LocalDate date1, LocalDate date2) {
        return ChronoUnit.DAYS.between(date1, date2);
    }

    public static boolean isThreeDayRefreshDue() {
        long threeDayLong = PrefsUtils.getLong(App.getAppContext(), Constants.PREF_KEY_THREE_DAY_REFRESH, 0);
        return System.currentTimeMillis() - threeDayLong > threeDaysMillis;
    }

    public static boolean isDailyRefreshDue() {
        long dailyLong = PrefsUtils.getLong(App.getAppContext(), Constants.PREF_KEY_DAILY_REFRESH, 0);
        return System.currentTimeMillis() - dailyLong > oneDayMillis;
    }

    //是否在一天前
    public static boolean isOlderThanOneDay(long timestamp) {
        return System.currentTimeMillis() - timestamp > oneDayMillis;
    }
    //判断存储的日期是不是今天
    public static boolean isStoredDateNotToday() {
        String raw = PrefsUtils.getString(App.getAppContext(), Constants.PREF_KEY_DATE_STRING, "0");
        String today = DateUtils.formatCompactDate(System.currentTimeMillis());
        return !TextUtils.equals(raw, today);
    }

    public static boolean isDateStringNotToday(String dateLocal) {
        String today = DateUtils.formatCompactDate(System.currentTimeMillis());
        return !TextUtils.equals(dateLocal, today);
    }



    /**
     * Converts a duration in milliseconds to the corresponding number of hours.
     *
     * @param durationMillis The duration in milliseconds to be converted.
     * @return The number of hours represented by the given duration.
     */
    public static long millisToHours(long durationMillis) {
        return durationMillis / 1000 / 60 / 60;
    }

    /**
     * Converts the given number of minutes to milliseconds.
     *
     * @param minutes The number of minutes to convert.
     * @return The equivalent number of milliseconds.
     */
    public static long minutesToMillis(int minutes) {
        return minutes * 60 * 1000;
    }

    /**
     * Converts the given number of minutes to seconds.
     *
     * @param minutes The number of minutes to convert.
     * @return The equivalent number of seconds.
     */
    public static long minutesToSeconds(int minutes) {
        return minutes * 60;
    }

    /**
     * Formats the given time in milliseconds as "HH:mm:ss" in the default time zone.
     *
     * @param time The time in milliseconds to be formatted.
     * @return A string representing the formatted time in "HH:mm:ss" format.
     */

    public static String formatElapsedHms(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String strTime = sdf.format(time);
        return strTime;
    }

    /**
     * 根据给定的秒数生成简洁的时间字符串（音乐播放器风格）
     * 规则：
     * - 未满1小时：显示 MM:SS（例如 03:45）
     * - 已满1小时：显示 HH:MM:SS（例如 01:24:50）
     *
     * @param seconds 总秒数
     * @return 格式化后的时间字符串
     */
    public static String formatSecondsClock(int seconds) {
        // 零容错：无效时间返回默认值
        if (seconds <= 0) return "00:00";

        // 计算总分钟数（用于判断是否满1小时）
        int totalMinutes = seconds / 60;

        // 小于1小时：显示 MM:SS
        if (totalMinutes < 60) {
            int remainingSeconds = seconds % 60;
            return padTwoDigitsInt(totalMinutes) + ":"
                    + padTwoDigitsInt(remainingSeconds);
        }

        // 已满1小时：显示 HH:MM:SS
        int hours = totalMinutes / 60;
        // 边界值安全处理：超过99小时按99:59:59上限显示
        if (hours > 99) return "99:59:59";

        int remainingMinutes = totalMinutes % 60;
        int remainingSeconds = seconds - hours * 3600 - remainingMinutes * 60;

        return padTwoDigitsInt(hours) + ":"
                + padTwoDigitsInt(remainingMinutes) + ":"
                + padTwoDigitsInt(remainingSeconds);
    }

    public static String formatMillisClock(long seconds) {
        // 零容错：无效时间返回默认值
        if (seconds <= 0) return "00:00";

        // 计算总分钟数（用于判断是否满1小时）
        long totalMinutes = seconds / 60;

        // 小于1小时：显示 MM:SS
        if (totalMinutes < 60) {
            long remainingSeconds = seconds % 60;
            return padTwoDigitsLong(totalMinutes) + ":"
                    + padTwoDigitsLong(remainingSeconds);
        }

        // 已满1小时：显示 HH:MM:SS
        long hours = totalMinutes / 60;
        // 边界值安全处理：超过99小时按99:59:59上限显示
        if (hours > 99) return "99:59:59";

        long remainingMinutes = totalMinutes % 60;
        long remainingSeconds = seconds - hours * 3600 - remainingMinutes * 60;

        return padTwoDigitsLong(hours) + ":"
                + padTwoDigitsLong(remainingMinutes) + ":"
                + padTwoDigitsLong(remainingSeconds);
    }

    /**
     * 补零工具方法
     */
    public static String padTwoDigitsInt(int num) {
        return (num >= 0 && num < 10) ? "0" + Integer.toString(num) : num + "";
    }

    /**
     * 补零工具方法
     */
    public static String padTwoDigitsLong(long num) {
        return (num >= 0 && num < 10) ? "0" + Long.toString(num) : num + "";
    }

    /**
     * Checks if the provided timestamp is within the last hour from now.
     *
     * @param timestamp The timestamp to check, typically in milliseconds since the epoch.
     * @return True if the timestamp is within the last hour; False otherwise.
     */
    public static boolean isWithinLastHour(long timestamp) {
        return System.currentTimeMillis() - timestamp <= 1000 * 60 * 60;
    }

    /**
     * Checks if the given timestamp falls within the last 24 hours from the current time.
     *
     * @param timestamp The timestamp to be checked.
     * @return True if the timestamp is within the last 24 hours; False otherwise.
     */
    public static boolean isWithinLastDay(long timestamp) {
        return System.currentTimeMillis() - timestamp <= 1000 * 60 * 60 * 24;
    }

    /**
     * Formats the given duration in milliseconds into a human-readable time format.
     *
     * @param timeMillis The duration to be formatted, in milliseconds.
     * @return A formatted time string in the format "mm:ss" or "h:mm:ss" if the duration is less than 1 hour or greater, respectively.
     */
    @SuppressLint("DefaultLocale")
    public static String formatSecondsDuration(int timeMillis) {
        int totalSeconds = timeMillis / 1000;
        int totalMinutes = totalSeconds / 60;
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        int seconds = totalSeconds % 60;

        if (hours != 0) {
            return FormatUtils.formatText("%2d:%02d:%02d", hours, minutes, seconds);
        }
        return FormatUtils.formatText("%02d:%02d", minutes, seconds);
    }

    /**
     * Formats the given duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     *
     * @param timeMillis The duration to be formatted, in milliseconds.
     * @return The formatted time string.
     */
    @SuppressLint("DefaultLocale")
    public static String formatMillisDuration(long timeMillis) {
        long totalSeconds = timeMillis / 1000;
        long totalMinutes = totalSeconds / 60;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        long seconds = totalSeconds % 60;

        if (hours != 0) {
            return FormatUtils.formatText("%2d:%02d:%02d", hours, minutes, seconds);
        }
        return FormatUtils.formatText("%02d:%02d", minutes, seconds);
    }

    public static String formatHttpDate(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("-0500"));
        Date date = null;
        try {
            date = sdf.parse(dateString);
            date.getTime();
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            System.out.println();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }


    /**
     * Calculates the number of days between the provided video date and the current date.
     *
     * @param timestamp The timestamp representing the video date, typically in milliseconds since the epoch.
     * @return The number of days between the video date and the current date.
     */
    public static int daysSinceMillis(long timestamp) {
        return (int) ((System.currentTimeMillis() - timestamp) / (1000 * 60 * 60 * 24));
    }




    /**
     * Formats the given timestamp into a human-readable date string using the "MMM d, yyyy" format in English.
     *
     * @param dateMillis the timestamp, typically in milliseconds since the epoch
     * @return a formatted date string in the format "MMM d, yyyy"
     */
    public static String formatEnglishMonthDayYear(long dateMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        String formattedDate = dateFormat.format(new Date(dateMillis));
        return formattedDate;
    }


    /**
     * Calculates the number of days from the current time to the provided timestamp.
     *
     * @param timestamp The timestamp representing a future time, typically in milliseconds since the epoch.
     * @return The number of days from the current time to the given timestamp.
     */
    public static double daysUntilMillis(long timestamp) {
        return new BigDecimal(timestamp - System.currentTimeMillis()).
                divide(new BigDecimal(1000 * 60 * 60 * 24), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Formats the current time as a string in the ISO 8601 format, including the 'Z' suffix, which signifies UTC time.
     * The format used is "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
     *
     * @return A string representation of the current time in the format "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", using the UTC time zone.
     */
    public static String formatNowIsoUtc() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(new Date());
    }

    public static long parseDateTimeMillis(String timeString) {

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(timeString);
            return date.getTime();
        } catch (ParseException e) {
            return 0L;
        }

    }

    /**
     * Formats a given date in milliseconds to a human-readable date-time string using the format "MMM d".
     *
     * @param dateMillis The date in milliseconds since the epoch.
     * @return A string representation of the date in the format "MMM d" in English locale.
     */
    public static String formatMonthDay(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(dateMillis));
    }

    /**
     * Formats a given date in milliseconds to a human-readable date-time string using the format "dd.MM.yyyy 'at' HH:mm".
     *
     * @param dateMillis The date in milliseconds since the epoch.
     * @return A string representation of the date-time in the format "dd.MM.yyyy 'at' HH:mm" in English locale.
     */
    public static String formatDotDateTime(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy 'at' HH:mm", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(dateMillis));
    }

    /**
     * Formats the provided time in milliseconds to a string representing the time in 24-hour format.
     *
     * @param dateMillis The time in milliseconds to be formatted.
     * @return A formatted time string in the "HH:mm" format.
     */
    public static String formatHourMinute24(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(dateMillis));
    }

    /**
     * Formats the provided time in milliseconds to a string representing the date in the format "yyyy-MM-dd".
     *
     * @param dateMillis The time in milliseconds to be formatted.
     * @return A formatted date string.
     */
    public static String formatIsoDate(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(dateMillis));
    }

    public static String formatTimeOfDay(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(new Date(dateMillis));
    }


    /**
     * Formats the provided time in milliseconds to a string representing the date in the format "yyyy-MM-dd HH:mm:ss".
     *
     * @param dateMillis The time in milliseconds to be formatted.
     * @return A formatted date string.
     */
    public static String formatDateTimeSeconds(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(dateMillis));
    }

    /**
     * Formats the provided time in milliseconds to a string representing the date in the format "MM-dd HH:mm".
     *
     * @param dateMillis The time in milliseconds to be formatted.
     * @return A formatted date string.
     */
    public static String formatMonthDayTime(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(new Date(dateMillis));
    }
    /**
     * Formats the provided time in milliseconds to a string representing the date in the format "yyyyMMdd".
     *
     * @param dateMillis The time in milliseconds to be formatted.
     * @return A formatted date string.
     */
    public static String formatCompactDate(long dateMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date(dateMillis));
    }
    /**
     * Formats the given timestamp to a string in the "MM/dd/yyyy" format.
     *
     * @param timestamp The timestamp to be formatted, in milliseconds since the epoch.
     * @return The formatted date string in the "MM/dd/yyyy" format.
     */
    public static String formatUsDate(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * Formats a timestamp to a date string in the "MMM d, yyyy" format, using English locale.
     *
     * @param timestamp The timestamp to be formatted, in milliseconds since the epoch.
     * @return The formatted date string in the "MMM d, yyyy" format.
     */
    public static String formatMonthDayYearEnglish(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * 格式化时间戳为 "HH:mm a" 格式（默认时区）
     *
     * @param timeStamp 时间戳
     * @return 格式化后的时间字符串
     */
    public static String formatTime12h(long timeStamp) {
        String date = "";

        Date d = new Date(timeStamp);
        DateFormat df = new SimpleDateFormat("HH:mm a");
        df.setTimeZone(TimeZone.getDefault());
        date = df.format(d);
        return date;
    }
    /**
     * Formats the provided timestamp into a compact date string with the format "yyyyMMdd" in the GMT+08 time zone.
     *
     * @param timestamp The timestamp in milliseconds since the epoch.
     * @return A string representation of the date in the format "yyyyMMdd" in the GMT+08 time zone.
     */
    public static String formatCompactDateGmt8(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        TimeZone gmt8 = TimeZone.getTimeZone("GMT+08");
        simpleDateFormat.setTimeZone(gmt8);
        return simpleDateFormat.format(new Date(timestamp));
    }
    /**
     * Calculates the timestamp representing the end of today at 23:59:59.
     *
     * @return The timestamp representing the end of today in milliseconds since the epoch.
     */
    public static long endOfTodayMillis() {
        String currentDate = formatIsoDate(System.currentTimeMillis());
        String endOfDayTime = currentDate + " 23:59:59";
        return parseDateTimeMillis(endOfDayTime);
    }

    /**
     * Converts the given number of hours to milliseconds.
     *
     * @param hours The number of hours to convert.
     * @return The equivalent number of milliseconds.
     */
    public static long hoursToMillis(int hours) {
        return hours * 60 * 60 * 1000;
    }

    /**
     * Converts the given number of hours to seconds.
     *
     * @param hours The number of hours to convert.
     * @return The equivalent number of seconds.
     */
    public static long hoursToSeconds(int hours) {
        return hours * 60 * 60;
    }

    /**
     * Get the difference in days between the start date and the end date.
     *
     * @param date1 The first date string in the format "yyyy-MM-dd".
     * @param date2 The second date string in the format "yyyy-MM-dd".
     * @return The number of days between the two dates.
     */
    public static Long daysBetweenDateStrings(String date1, String date2) {
        LocalDate start = LocalDate.parse(date1, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        LocalDate end = LocalDate.parse(date2, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        return daysBetween(start, end);
    }



}
