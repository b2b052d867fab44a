/*
 * Logs every broadcast it receives under the "headSet" tag and does nothing else with the intent.
 */
package com.music.youngradiopro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HeadsetButtonReceiver extends BroadcastReceiver {
    private Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("headSet","HeadsetButtonReceiver："+"onReceive");
    }
}
