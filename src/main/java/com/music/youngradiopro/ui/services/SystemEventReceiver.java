/*
 * Listens for four system broadcasts (boot completed, package added, package removed, user
 * present) and routes each to one shared private method with the receiving context. Any other
 * action, or an intent with no action, matches no branch and does nothing.
 */
package com.music.youngradiopro.ui.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The constant or literal is on the left of equals, so a null action simply fails every
        // comparison.
        if (android.content.Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
            startServiceOnEvent(context);

        else if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction()))
            startServiceOnEvent(context);

        else if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction()))
            startServiceOnEvent(context);

        else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction()))
            startServiceOnEvent(context);
    }

    private void startServiceOnEvent(Context context) {
    }
}
