/*
 * Checks connectivity, SIM country and notification state, and starts the settings and store
 * screens with FLAG_ACTIVITY_NEW_TASK so a non-Activity Context can call them. Rating state lives
 * in preferences under KEY_RATING_DONE: openRatePage writes it and isRatingDone reads it.
 */
package com.music.youngradiopro.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;

import com.music.youngradiopro.data.bean.RadioBean;

import java.util.Locale;

/**
 * Connectivity checks and the system settings pages for network and notifications.
 */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network or a missing service gives false; isNetworkAvailable and isAvailable
        // forward here.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * Compares the SIM's country ISO code with the default locale's country, ignoring case, e.g.
     * SIM "de" with locale de_DE gives true; without a telephony service the result is false.
     */
    public static boolean isDomestic(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        return iso != null && iso.equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNetworkSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openSettings(Context context) {
        openNetworkSettings(context);
    }

    public static void openNotificationSettings(Context context) {
        // Opens this app's own details page in system settings, chosen by a package: URI built
        // from the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static final String KEY_RATING_DONE = "KEY_RATING_DONE";

    // Opens the app's store page; once opened, the app counts as rated and stops asking.
    public static void openRatePage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            PrefsUtils.putBoolean(context, KEY_RATING_DONE, true);
        } catch (ActivityNotFoundException e) {
            // no app can show the store page; keep asking later
        }
    }

    /**
     * False until openRatePage has started the store page at least once.
     */
    public static boolean isRatingDone(Context context) {
        return PrefsUtils.getBoolean(context, KEY_RATING_DONE, false);
    }

    public static void openRadio(Context context, RadioBean bean) {
        UIHelper.playRadio(context, bean, "", 0, 0, 116, 4);
    }
}
