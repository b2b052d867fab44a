package com.music.youngradiopro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.shapps.mintubeapp.utils.EventBus;

/**
 * Registered by MainActivity: a red-point (new content) broadcast makes the home screen refresh its marks.
 */
public class NetworkReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.music.youngradiopro.RED_POINT";
    public static final String ACTION_UPDATE = ACTION;

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getInstance().post("HOME_RED_POINT");
    }
}
