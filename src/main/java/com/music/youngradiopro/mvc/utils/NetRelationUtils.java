/*
 * Reports whether the device has an active network that is connected, and returns false when there
 * is no active network at all. It uses the application context, so no Activity is needed.
 */
package com.music.youngradiopro.mvc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.music.youngradiopro.base.App;

public class NetRelationUtils {
    private NetRelationUtils() {
    }

    public static boolean checkNetWorkStatus() {
        NetworkInfo networkInfo = ((ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
