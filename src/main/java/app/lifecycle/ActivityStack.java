/*
 * Keeps one process-wide list of activities, filled by addActivity and emptied only by
 * removeActivity, so callers can finish every tracked activity or just those of five specific
 * activity classes. Each finish goes through an isFinishing check, so finish is never called twice
 * on the same activity.
 */
package app.lifecycle;

import android.app.Activity;

import com.music.youngradiopro.mvc.activity.CniiActivity;
import com.music.youngradiopro.mvc.activity.EmailLoginActivity;
import com.music.youngradiopro.mvc.activity.GypcActivity;
import com.music.youngradiopro.mvc.activity.JjswActivity;
import com.music.youngradiopro.mvc.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *Activity管理类
 */
public class ActivityStack {

    /**
     * Holds each activity at most once, in the order it was added, because addActivity skips any
     * duplicates.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // contains compares with equals, so a repeated add of the same instance keeps its original
        // position in the list.
        if (!activities.contains(activity)) {

            activities.add(activity);
        }
    }

    public static void finishActivity(Activity activity) {
        // An activity already finishing is left alone, so it is never asked to finish a second
        // time.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishAll() {
        // The list must not change while this loop runs, since changing an ArrayList during a
        // for-each loop throws ConcurrentModificationException.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void reset() {
    }

    /**
     * 关闭程序中的主界面
     */
    public static void finishMainActivities() {

        // An activity matching more than one listed class reaches finishActivity more than once,
        // but the isFinishing check turns the later calls into no-ops.
        for (Activity activity : activities) {
            if (activity instanceof LoginActivity) {
                finishActivity(activity);
            }
            if (activity instanceof JjswActivity) {
                finishActivity(activity);
            }
            if (activity instanceof GypcActivity) {
                finishActivity(activity);
            }
            if (activity instanceof EmailLoginActivity) {
                finishActivity(activity);
            }
            if (activity instanceof CniiActivity) {
                finishActivity(activity);
            }
        }
    }


    public static void removeActivity(Activity activity) {
        // Since addActivity stores no duplicates, remove drops the only matching entry.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
