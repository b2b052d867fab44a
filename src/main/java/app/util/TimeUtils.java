/*
 * Supplies wall-clock time and time since boot, in milliseconds and seconds, along with unit
 * conversions, UTC formatting and sleep helpers. Two volatile override fields let tests pin either
 * clock: any value of zero or more replaces the real reading, and -1, which resetOverrides sets
 * again, restores it. Every derived reading, such as getDate, currentTimeSeconds, millisSince and
 * elapsedRealtimeSeconds, goes through currentTimeMillis or elapsedRealtimeMillis, so one override
 * affects all of them.
 */
package app.util;

import android.os.SystemClock;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@AnyThread
public final class TimeUtils
{
    /**
     * volatile makes an override set on one thread visible to every other thread. Any negative
     * value, not only -1, means no override.
     */
    private static volatile long fixedWallTimeMillis = -1;
    private static volatile long fixedElapsedTimeMillis = -1;

    public static long currentTimeMillis() {
        if (fixedWallTimeMillis >= 0) {
            // For unit testing only.
            return fixedWallTimeMillis;
        } else {
            // Wall time milliseconds.
            return System.currentTimeMillis();
        }
    }

    public static @NonNull Date getDate() {
        return new Date(currentTimeMillis());
    }

    public static @NonNull String formatIsoTimestamp(@NonNull final Date date) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
        // this class is marked AnyThread. The trailing Z is a literal, so it is correct only
        // because the zone is set to UTC on the next line.
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormatter.format(date);
    }

    public static @NonNull String formatCompactDate(@NonNull final Date date) {
        DateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormatter.format(date);
    }

    @VisibleForTesting()
    public static long getFixedWallTimeMillis() {
        return fixedWallTimeMillis;
    }

    @VisibleForTesting()
    public static long getFixedElapsedTimeMillis() {
        return fixedElapsedTimeMillis;
    }

    public static long currentTimeSeconds() {
        return millisToSeconds(currentTimeMillis());
    }

    public static long millisToSeconds(final long currentTimeMillis) {
        // Integer division truncates toward zero, so 1999 gives 1 and -1500 gives -1.
        return currentTimeMillis / 1000;
    }

    public static double millisToSecondsDouble(final long currentTimeMillis) {
        return currentTimeMillis / 1000.0;
    }

    public static long elapsedRealtimeMillis() {
        if (fixedElapsedTimeMillis >= 0) {
            // For unit testing only.
            return fixedElapsedTimeMillis;
        } else {
            // Returns ticks since system power on, includes time spent sleeping.
            return SystemClock.elapsedRealtime();
        }
    }

    public static long elapsedRealtimeSeconds() {
        return millisToSeconds(elapsedRealtimeMillis());
    }

    @VisibleForTesting()
    public static void resetOverrides() {
        fixedWallTimeMillis = -1;
        fixedElapsedTimeMillis = -1;
    }

    public static double roundToFourDecimals(final double value) {
        // Keeps four decimal places. For example, 1.23456 becomes 12345.6, rounds to 12346 and
        // yields 1.2346.
        return Math.round(value * 10000.0)/10000.0;
    }

    public static long secondsToRoundedMillis(final double value) {
        // Rounds to the nearest millisecond, so 2.5 gives 2500 and 0.0004 gives 0.
        return Math.round(value * 1000.0);
    }

    public static long secondsToMillis(final long value) {
        return value * 1000;
    }

    @VisibleForTesting()
    public static void setFixedWallTimeMillis(final long fixedTime) {
        fixedWallTimeMillis = fixedTime;
    }

    @VisibleForTesting()
    public static void setFixedElapsedTimeMillis(final long fixedTime) {
        fixedElapsedTimeMillis = fixedTime;
    }

    public static void sleepMillis(final long sleepMillis) {
        try {
            // An interrupt ends the sleep early and is not reported to the caller.
            Thread.sleep(sleepMillis);
        } catch (InterruptedException ignored) {
        }
    }

    @WorkerThread
    public static void sleepSeconds(final long sleepSeconds) {
        sleepMillis(sleepSeconds*1000);
    }

    public static long millisSince(final long priorTimeMillis) {
        return currentTimeMillis() - priorTimeMillis;
    }

    public static double secondsSince(final long priorTimeMillis) {
        // For example, with a current time of 5000 and a prior time of 3766, the gap is 1234 ms,
        // which gives 1.234 seconds.
        return roundToFourDecimals(millisToSecondsDouble(millisSince(priorTimeMillis)));
    }

    /**
     * @hide
     */
    @SuppressWarnings("WeakerAccess")
    public TimeUtils() {}
}
