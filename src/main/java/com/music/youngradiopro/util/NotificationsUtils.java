/*
 * Reads notification and background-restriction state, and subscribes or unsubscribes this device
 * from Firebase Cloud Messaging topics.
 */
package com.music.youngradiopro.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessaging;

public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean getBackgroundRestricted(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists only from API 28; the version check comes first, so older
        // devices get false without the call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && am.isBackgroundRestricted();
    }

    /**
     * Subscription runs asynchronously, so this method returns before the topic change completes.
     */
    public static void subscription_theme(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unsubscription_theme(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }
}
