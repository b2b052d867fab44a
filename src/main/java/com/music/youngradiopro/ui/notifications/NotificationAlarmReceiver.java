/*
 * Receives a broadcast whose action equals NotificationConstants.NOTIFICATION_PREFIX and calls
 * EventReporter.noopNoArgsB only when the int extra stored under NOTIFICATION_SUFFIX is 1; other
 * values, or a missing extra (read as 0), are ignored.
 */
package com.music.youngradiopro.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.music.youngradiopro.util.EventReporter;

public class NotificationAlarmReceiver extends BroadcastReceiver {
    public static final String TAG = "NotificationUtils";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(NotificationConstants.NOTIFICATION_PREFIX)) {
            int type = intent.getIntExtra(NotificationConstants.NOTIFICATION_SUFFIX, 0);
            if (type == 1) {
                EventReporter.noopNoArgsB();
            }
        }
    }
}
