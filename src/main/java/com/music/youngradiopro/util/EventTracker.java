/*
 * Sends analytics events to both the Facebook AppEventsLogger and FirebaseAnalytics, taking each
 * event name from ConfigHelper.decryptAes. Most methods log one fixed event every time they are
 * called. The rest check a condition first: trackSessionReturn counts returns after at least a
 * minute away, logUsageMilestones fans a session length out to the threshold events,
 * logCompletionEvent needs 90 percent playback, and the day events use a preference flag to fire
 * their second pair once per install. Apart from record and logPurchaseClick, every method
 * swallows exceptions.
 */
package com.music.youngradiopro.util;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.music.youngradiopro.base.App;

import java.util.concurrent.TimeUnit;

public class EventTracker {

    /**
     * Counts qualifying returns for the life of the process only, so it restarts at zero on each
     * launch.
     */
    public static int sessionCount;

    public static void logStartupEvent() {
        try {
            Bundle params = new Bundle();
            // Facebook receives an empty Bundle of parameters, while Firebase receives null.
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }


    /**
     * There is no try block here, so a failure from Firebase or from the name lookup reaches the
     * caller.
     */
    public static void record() {
        FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
    }

    /**
     * Logs to Firebase only and, like record, lets exceptions propagate.
     */
    public static void logPurchaseClick() {
        FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
    }

    public static void trackSessionReturn(long startTime) {
        try {
            long now = System.currentTimeMillis();
            // Rejects unset (zero or negative) start times and start times in the future, for
            // example after the clock moved backwards.
            if (startTime < 1 || startTime > now) return;
            long elapsedMin = TimeUnit.MILLISECONDS.toMinutes(now - startTime);
            // toMinutes truncates, so an absence of 59 seconds counts as 0 and is ignored, while
            // 61 seconds counts as 1.
            if (elapsedMin < 1) return;
            sessionCount++;
            // Fires only on the second qualifying return
            if (sessionCount == 2) {
                logStartupEvent();
            }
        } catch (Exception e) {
        }
    }


    /**
     * The first pair of events is logged on every call. Only the second pair is limited to once
     * per install and to the day after install.
     */
    public static void logFirstDayEvent() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);

            // The flag is written only after the day-one events have been logged, so an exception
            // before putBoolean leaves it false and a later call tries again.
            if (PrefsUtils.getBoolean(App.getAppContext(), AppConstants.firstDayKey, false)) return;
            long installTime = DeviceInfo3.getFirstInstallTime();
            long nowSeconds = System.currentTimeMillis() / 1000L;
            // installTime is compared against seconds, and the window is open at both ends. With
            // installTime 1000, a call at 1000 or at 87400 falls outside the window and a call at
            // 1001 falls inside.
            if (nowSeconds <= installTime || nowSeconds >= installTime + 86400L) return;
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), new Bundle());
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
            PrefsUtils.putBoolean(App.getAppContext(), AppConstants.firstDayKey, true);
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same steps as logFirstDayEvent but uses secondDayKey, and its window is also the
     * 86400 seconds after install.
     */
    public static void logSecondDayEvent() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);

            if (PrefsUtils.getBoolean(App.getAppContext(), AppConstants.secondDayKey, false)) return;
            long installTime = DeviceInfo3.getFirstInstallTime();
            long nowSeconds = System.currentTimeMillis() / 1000L;
            if (nowSeconds <= installTime || nowSeconds >= installTime + 86400L) return;
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), new Bundle());
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
            PrefsUtils.putBoolean(App.getAppContext(), AppConstants.secondDayKey, true);
        } catch (Exception e) {
        }
    }

    /**
     * Logs its event to both services with no condition and swallows any exception. The other
     * session and usage methods follow the same pattern.
     */
    public static void logSessionEventE() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }

    public static void logSessionEventF() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }

    public static void logSessionEventG() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }
    public static void logUsage10Minutes() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }
    public static void logUsage20Minutes() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }

    public static void logUsage30Minutes() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }
    public static void logUsage40Minutes() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }

    public static void logUsage5Minutes() {
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }

    /**
     * Both values must be positive, which also rules out division by zero. With total 300, played
     * 270 gives a ratio of 0.9 and logs, while 269 gives about 0.897 and does not; the two values
     * only need the same unit.
     */
    public static void logCompletionEvent(long played, long total) {
        if (played < 1 || total < 1) return;
        double ratio = (double) played / total;
        if (ratio < 0.9) return;
        try {
            Bundle params = new Bundle();
            AppEventsLogger.newLogger(App.getAppContext())
                    .logEvent(ConfigHelper.decryptAes("", ""), params);
            FirebaseAnalytics.getInstance(App.getAppContext()).logEvent(ConfigHelper.decryptAes("", ""), null);
        } catch (Exception e) {
        }
    }

    /**
     * Each threshold is checked on its own, so a 35-minute session logs the 30, 20, 10 and 5
     * minute events in that descending order. Repeated calls log them again, because nothing
     * records what was already sent.
     */
    public static void logUsageMilestones(long startTime) {
        try {
            long now = System.currentTimeMillis();
            if (startTime < 1 || startTime > now) return;
            long durationMin = TimeUnit.MILLISECONDS.toMinutes(now - startTime);

            if (durationMin >= 40) logUsage40Minutes();
            if (durationMin >= 30) logUsage30Minutes();
            if (durationMin >= 20) logUsage20Minutes();
            if (durationMin >= 10) logUsage10Minutes();
            if (durationMin >= 5) logUsage5Minutes();
        } catch (Exception e) {
        }
    }
}
