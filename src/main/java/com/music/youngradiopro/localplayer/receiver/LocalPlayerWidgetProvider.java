/*
 * Handles broadcasts from the local player's home-screen widget. It reads a command string from an
 * extra and turns it into a call on the shared PlayerEngine, or into a launch of the app's main
 * screen.
 */
package com.music.youngradiopro.localplayer.receiver;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.music.youngradiopro.localplayer.PlayerEngine;
import com.music.youngradiopro.util.AppPaths;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.UIHelper;

public class LocalPlayerWidgetProvider extends AppWidgetProvider {
    /**
     * The action and extra names are computed once, when the class loads; ACTION_BASE begins with
     * the app's package name.
     */
    public static final String ACTION_BASE = AppPaths.packageName + ConfigHelper.decryptAes("", "");
    public static final String EXTRA_COMMAND = ConfigHelper.decryptAes("", "");
    public static final String ACTION_OPEN_APP = ConfigHelper.decryptAes("", "");
    public static final String ACTION_TOGGLE_PLAYBACK = ConfigHelper.decryptAes("", "");
    public static final String ACTION_NEXT = ConfigHelper.decryptAes("", "");
    public static final String ACTION_PREVIOUS = ConfigHelper.decryptAes("", "");
    public static final String ACTION_STOP = ConfigHelper.decryptAes("", "");

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no action is dropped before its command is read, even if it carries a
        // command extra.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        // Dispatch goes by the extra, not the action. TextUtils.equals accepts null, so a missing
        // or unknown command matches no branch and the broadcast is ignored.
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (TextUtils.equals(command, ACTION_TOGGLE_PLAYBACK)) {
            PlayerEngine.getInstance().togglePlayback();
        } else if (TextUtils.equals(command, ACTION_NEXT)) {
            PlayerEngine.getInstance().playNext();
        } else if (TextUtils.equals(command, ACTION_PREVIOUS)) {
            PlayerEngine.getInstance().playPrevious();
        } else if (TextUtils.equals(command, ACTION_STOP)) {
            // Stop is called before release on the same singleton.
            PlayerEngine.getInstance().stop();
            PlayerEngine.getInstance().release();
        } else if (TextUtils.equals(command, ACTION_OPEN_APP)) {
            Intent launchIntent = UIHelper.createMainIntent(context);
            // setFlags replaces any flags that createMainIntent set. From API 24 up, the intent
            // starts with its own flags unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(launchIntent);
        }
    }
}
