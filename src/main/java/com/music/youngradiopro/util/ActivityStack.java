/*
 * Keeps a process-wide registry of open activities, keyed by a name the caller chooses, so code
 * without an activity reference can close one screen or all of them. It also reports whether the
 * app's process is in the foreground. Callers register through putActivity on the getInstance
 * singleton, and finishActivity and finishAll then call finish() and drop the entries. The map
 * holds strong references until an entry is removed.
 */
package com.music.youngradiopro.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityStack {
    /**
     * Maps each name to its activity. An entry stays until finishActivity or finishAll removes it,
     * even after the activity itself is destroyed.
     */
    private Map<String, Activity> activities = new HashMap<>();

    private static ActivityStack instance;

    /**
     * Creates the instance lazily on the first call, and every later call returns that same
     * object, so all callers share one map.
     */
    public static ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();
        return instance;
    }

    public void putActivity(String activityName, Activity activity) {
        // The first registration for a name wins and a second put under the same name is ignored,
        // so a recreated activity stays unregistered until the old entry is removed.
        if (activities.get(activityName) == null) {
            activities.put(activityName, activity);
        }
    }

    public void finishActivity(String activityName) {
        Activity activity = activities.get(activityName);
        if (activity != null) {
            // Only a live activity gets finish(); one already finishing or destroyed is just
            // dropped from the map. Either way the name is freed for putActivity.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.finish();
                activities.remove(activityName);
            } else {
                activities.remove(activityName);
            }
        }
    }

    public void finishAll() {
        if (activities == null || activities.isEmpty()) {
            return;
        }

        for (Map.Entry<String, Activity> entry : activities.entrySet()) {
            Activity act = entry.getValue();
            // Activities already finishing are skipped, so finish() is not called on them a second
            // time.
            if (act != null && !act.isFinishing()) {
                act.finish();
            }
        }
        // Clearing after the loop, not inside it, keeps the entry-set iteration free of concurrent
        // modification.
        activities.clear();
    }

    public boolean isAppInBackground(Context context) {
        // Starts at true, so an empty process list, no matching process or any exception
        // (swallowed below) all report background.
        boolean background = true;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            ConstantStrings.decryptAes("", "");
            // the last process named after the package decides the result
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    int importance = appProcess.importance;
                    switch (importance) {
                        // FOREGROUND and VISIBLE count as in front. Every other importance level,
                        // including ones not listed here, falls to the default and counts as
                        // background.
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                            background = false;
                            break;
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE:
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND:
                        case ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY:
                        default:
                            background = true;
                            break;
                    }
                }
            }
        } catch (Exception e) {
        }

        return background;
    }

}
