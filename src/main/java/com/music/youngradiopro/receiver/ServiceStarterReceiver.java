/*
 * Reacts to a broadcast by posting a config value to the EventBus and then steering
 * DownloadService by network type. Type 1 sends a retry action with the stop-all code as its
 * extra, type 2 sends a pause-all action with extra 800, and any other type starts nothing.
 * Failures to start the service are swallowed, so the receiver itself does not fail.
 */
package com.music.youngradiopro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.music.youngradiopro.downservice.DownloadService;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.NetworkUtils;
import com.shapps.mintubeapp.utils.EventBus;

public class ServiceStarterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Posted on every broadcast, before and regardless of the network check.
        EventBus.getInstance().post(ConfigHelper.decryptAes("", ""));
        int connectivityStatus = NetworkUtils.getNetworkType(context);
        switch (connectivityStatus) {
            case 1:
                try {
                    Intent serviceIntent = new Intent(context, DownloadService.class);
                    serviceIntent.setAction(DownloadService.ACTION_RETRY);
                    // The extra key constant comes from the movieservice DownloadService, while
                    // the intent targets the downservice one.
                    serviceIntent.putExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY, DownloadService.ACTION_STOP_ALL);
                    // From Android 8.0 on, a background start must go through
                    // startForegroundService, and the started service must then promote itself to
                    // the foreground.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                } catch (Exception e) {
                    // failures to start the service are ignored
                }
                break;
            case 2:
                try {
                    // Same start path as case 1, differing only in the action and the extra value.
                    Intent serviceIntent = new Intent(context, DownloadService.class);
                    serviceIntent.putExtra(com.music.youngradiopro.downservice.movieservice.DownloadService.EXTRA_KEY, 800);
                    serviceIntent.setAction(DownloadService.ACTION_PAUSE_ALL);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(serviceIntent);
                    } else {
                        context.startService(serviceIntent);
                    }
                } catch (Exception e) {
                    // failures to start the service are ignored
                }
                break;
        }
    }


}
