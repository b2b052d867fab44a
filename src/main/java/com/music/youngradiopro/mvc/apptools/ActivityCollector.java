/*
 * Holds a static list of activities; finishLoginSignAct finishes each one not already finishing,
 * then empties the list so the same activities are not finished again.
 */
package com.music.youngradiopro.mvc.apptools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    private static final List<Activity> loginSignActs = new ArrayList<>();

    public static void finishLoginSignAct() {
        for (Activity activity : loginSignActs) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        loginSignActs.clear();
    }
}
