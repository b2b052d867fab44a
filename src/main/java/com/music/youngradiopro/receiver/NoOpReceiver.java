/*
 * Receives broadcasts and ignores each one, since onReceive has an empty body.
 */
package com.music.youngradiopro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NoOpReceiver extends BroadcastReceiver {

    private Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
