/*
 * Static helpers for the local player. One formats a millisecond duration into a text pattern, and
 * one reads a string through a static get method resolved by reflection and tests it for a
 * configured substring. Two others ask ActivityManager about running services and the activity
 * count of the top task. The methods share no state and can be called in any order.
 */
package com.music.youngradiopro.localplayer.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.FormatUtils;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class SystemUtils {
    /**
     * Minutes are whole minutes of the total and are not capped at 60, while seconds are what
     * remains within the minute. For example, 125000 ms gives m=2 and s=5. Each number is
     * formatted with the default locale, and String.replace then swaps every "mm" and then every
     * "ss" in the pattern.
     */
    public static String formatTime(String pattern, long milli) {
        int m = (int) (milli / (60 * 1000));
        int s = (int) ((milli / 1000) % 60);
        String mm = FormatUtils.formatTextLocale(Locale.getDefault(), "", m);
        String ss = FormatUtils.formatTextLocale(Locale.getDefault(), "", s);
        return pattern.replace("mm", mm).replace("ss", ss);
    }

    // Calls the static get(String) of a class resolved by reflection; null on any failure
    private static String getReflectiveValue(String key) {
        String value = null;
        try {
            Class<?> clazz = Class.forName(ConfigHelper.decryptAes("", ""));
            Method method = clazz.getDeclaredMethod("get", new Class[]{String.class});
            // invoke is given the Class object as its receiver, which a static method ignores. The
            // returned object is cast to String, so a non-String result ends in the catch and
            // yields null.
            value = (String) method.invoke(clazz, new Object[]{key});
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isFlaggedDevice() {
        String property = getReflectiveValue(ConfigHelper.decryptAes("", ""));
        // Only the property side is lowercased before the substring test. A null or empty property
        // yields false without any lowercasing.
        if (!TextUtils.isEmpty(property) && property.toLowerCase().contains(ConfigHelper.decryptAes("", ""))) {
            return true;
        }
        return false;
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> clazz) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry the system will return. Matching compares fully
        // qualified class names, so the first entry with the same name ends the loop with true.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < list.size(); i++) {
            ActivityManager.RunningServiceInfo info = list.get(i);
            if (clazz.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasStackedActivities(Context activity) {
        final ActivityManager am = (ActivityManager) activity.getSystemService(
                Context.ACTIVITY_SERVICE);
        // Only the top task is requested. The result is true when that task holds more than one
        // activity.
        List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);

        if (task.get(0).numActivities > 1) {
            return true;
        } else {
            return false;
        }
    }
}
