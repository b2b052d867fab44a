package com.music.youngradiopro.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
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
    private static final String reminderPrefKey = ConfigHelper.decryptAes("", "");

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

    public static boolean resetStore(Context ctx) {
        boolean reset = false;
        try {
            PrefsUtils.putString2(ctx, reminderPrefKey, "");
            reset = true;
        }catch (Exception e){}
        return reset;
    }

    public static boolean removeReminder(Context ctx, String movieId, int movieType) {
        boolean removed = false;
        try {
            if (TextUtils.isEmpty(movieId)) return false;
            List<ReminderBean> reminders = loadReminders(ctx);
            String uniqueKey = BhapKeyHolder.NONE == null ? null : null;
        }catch (Exception e){}
        return removed;
    }
}
