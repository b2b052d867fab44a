/*
 * Keeps per-movie reminder settings as one JSON list in preferences and reports whether a movie's
 * reminders are fully in place. Every change follows the same path: loadReminders parses the whole
 * list, the caller edits it in memory, and saveReminders writes the whole list back. Entries are
 * matched by a unique key built from the movie id and movie type. The remaining methods read the
 * app's notification switch and open the system notification or app details screens.
 */
package com.music.youngradiopro.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.music.youngradiopro.data.bean.ReminderBean;

import analytics.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReminderManager {
    /**
     * Preference key under which the reminder JSON is stored, computed once at class load by
     * ConfigHelper.decryptAes.
     */
    private static final String reminderPrefKey = ConfigHelper.decryptAes("", "");

    /**
     * True only when app notifications are on, a calendar reminder is set or not needed, and an
     * email reminder is set. With no stored reminder the result is false, because emailSet needs a
     * reminder. Any exception, including a failure while parsing the stored list, yields false.
     */
    public static boolean isReminderReady(Context ctx, String movieId, int movieType) {
        boolean ready = false;
        try {
            boolean notificationsEnabled = areNotificationsEnabled(ctx);
            ReminderBean reminder = findReminder(ctx, movieId, movieType);
            // type 1 does not require a calendar reminder
            boolean calendarSet = (reminder != null && reminder.isCalendarSet()) || movieType == 1;
            boolean emailSet = reminder != null && reminder.isEmailSet();
            ready = notificationsEnabled && calendarSet && emailSet;
        }catch (Exception e){}
        return ready;
    }

    /**
     * Overwrites the stored list with an empty string, which loadReminders reads as no reminders.
     * Returns false only if the write throws.
     */
    public static boolean resetStore(Context ctx) {
        boolean reset = false;
        try {
            PrefsUtils.putString(ctx, reminderPrefKey, "");
            reset = true;
        }catch (Exception e){}
        return reset;
    }

    /**
     * Deletes every stored entry accepted by the predicate built from the movie's key, then saves
     * the list even when nothing matched. Returns true only if at least one entry was removed; an
     * empty id returns false without touching storage.
     */
    public static boolean removeReminder(Context ctx, String movieId, int movieType) {
        boolean removed = false;
        try {
            if (TextUtils.isEmpty(movieId)) return false;
            List<ReminderBean> reminders = loadReminders(ctx);
            removed = reminders.removeIf(new BeanIdPredicate(ReminderBean.generateUniqueKey(movieId, movieType)));
            saveReminders(ctx, reminders);
        }catch (Exception e){}
        return removed;
    }

    public static boolean matchesKey(String key, ReminderBean bean) {
        return TextUtils.equals(key, bean.getUniqueKey());
    }

    /**
     * An empty stored string, or a parse that yields null, gives a new empty ArrayList, so the
     * result is not null and callers can add to it and save it back.
     */
    public static List<ReminderBean> loadReminders(Context ctx) {
        String json = PrefsUtils.getString(ctx, reminderPrefKey, "");
        Type type = new TypeToken<ArrayList<ReminderBean>>() {
        }.getType();
        List<ReminderBean> reminders = TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, type);
        return reminders == null ? new ArrayList<>() : reminders;
    }

    static void saveReminders(Context ctx, List<ReminderBean> reminders) {
        PrefsUtils.putString(ctx, reminderPrefKey, JsonUtils.toJson(reminders));
    }

    /**
     * Reloads the list on each call and returns the first entry whose key matches, or null when
     * none does.
     */
    public static ReminderBean findReminder(Context ctx, String movieId, int movieType) {
        String key = ReminderBean.generateUniqueKey(movieId, movieType);
        for (ReminderBean bean : loadReminders(ctx)) {
            if (matchesKey(key, bean)) return bean;
        }
        return null;
    }

    /**
     * Finds the movie's entry, creating and appending one if it is missing, sets either the
     * calendar or the email flag depending on calendar, and saves the whole list. With duplicate
     * keys the last matching entry is the one changed, while findReminder returns the first.
     */
    private static void updateReminder(Context ctx, String movieId, int movieType, boolean calendar, boolean on) {
        List<ReminderBean> reminders = loadReminders(ctx);
        ReminderBean reminder = null;
        for (ReminderBean bean : reminders) {
            if (matchesKey(ReminderBean.generateUniqueKey(movieId, movieType), bean)) reminder = bean;
        }
        if (reminder == null) {
            reminder = new ReminderBean(movieId, movieType);
            reminders.add(reminder);
        }
        if (calendar) {
            reminder.setCalendarReminder(on);
        } else {
            reminder.setEmailReminder(on);
        }
        saveReminders(ctx, reminders);
    }

    public static void setCalendarReminder(Context ctx, String movieId, int movieType, boolean on) {
        updateReminder(ctx, movieId, movieType, true, on);
    }

    public static void setEmailReminder(Context ctx, String movieId, int movieType, boolean on) {
        updateReminder(ctx, movieId, movieType, false, on);
    }

    /**
     * Reads the app-wide notification switch from the system, not the state of any single channel.
     */
    public static boolean areNotificationsEnabled(Context ctx) {
        return NotificationManagerCompat.from(ctx).areNotificationsEnabled();
    }

    /**
     * Opens the system notification settings page for this app's package.
     */
    public static void openNotificationSettings(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, ctx.getPackageName());
        ctx.startActivity(intent);
    }

    /**
     * Opens this app's system details page through a package: URI built from the package name.
     */
    public static void openAppSettings(Context ctx) {
        ctx.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", ctx.getPackageName(), null)));
    }
}
