/*
 * Checks the current network type whenever the broadcast arrives and, depending on it, starts
 * DownloadFileService with an action and a "downloadType" extra. On wifi it sends one request, and
 * for one other network type it sends a different one. Every other type sends nothing. The service
 * is started in the foreground on Android O and later, and as a plain service on earlier versions.
 */
package com.music.youngradiopro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.music.youngradiopro.downservice.DownloadFileService;
import com.music.youngradiopro.util.NetworkUtils;

public class NetWorkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int net = NetworkUtils.getNetworkType(context);
        boolean isWifiConnected = net == ConnectivityManager.TYPE_WIFI;
        if (isWifiConnected) {//连接wifi
            try {
                Intent downIntent = new Intent(context, DownloadFileService.class);
                downIntent.setAction("ALL_START");
                downIntent.putExtra("downloadType", "ALL_STOP");
                // From Android O on, apps in the background may not start services freely, so
                // startForegroundService is used, and the started service must then put itself in
                // the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(downIntent);
                } else {
                    context.startService(downIntent);
                }
            } catch (Exception e) {
            }
        } else {
            // Only this network type value, besides wifi, leads to an intent; any other type
            // leaves the service alone.
            if (net == 2) {
                try {
                    Intent downIntent = new Intent(context, DownloadFileService.class);
                    downIntent.putExtra("downloadType", 800);
                    downIntent.setAction("NOTWORK");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(downIntent);
                    } else {
                        context.startService(downIntent);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
