/*
 * Reports whether a service whose class name matches exactly is in ActivityManager's
 * running-service list; a null context gives false.
 */
package com.music.youngradiopro.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {

    public static boolean isServiceRunning(Context context, String className) {
        if (context == null) return false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 8, getRunningServices reports only the caller's own services, so only this
        // app's services can be found; className must be the fully qualified name, as getClassName
        // returns it.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) return true;
        }
        return false;
    }
}
