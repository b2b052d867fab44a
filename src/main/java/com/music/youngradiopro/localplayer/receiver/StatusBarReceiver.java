/*
 * Handles notification button broadcasts. Intents with an empty action are ignored; otherwise the
 * EXTRA string is mapped to PlayerEngine calls for next, play/pause, previous and stop, or to
 * opening the launch activity for ITEM. The action's value is never compared with ACTION, so any
 * non-empty action is accepted. An unknown or missing extra does nothing.
 */
package com.music.youngradiopro.localplayer.receiver;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.music.youngradiopro.localplayer.MediaNotifier;
import com.music.youngradiopro.localplayer.PlayerEngine;
import com.music.youngradiopro.util.UIHelper;

public class StatusBarReceiver extends AppWidgetProvider {

    public static final String ACTION = "com.music.youngradiopro.STATUS_BAR_ACTIONS";

    public static final String EXTRA = "extra";

    public static final String PREVIOUS = "previous";

    public static final String PLAY_PAUSE = "play_pause";

    public static final String NEXT = "next";

    public static final String STOP = "stop";

    public static final String ITEM = "item";


    @Override
    public void onReceive(Context context, Intent intent) {
        if( intent == null || TextUtils.isEmpty(intent.getAction()) ) {
            return;
        }

        // TextUtils.equals accepts null, so a missing extra simply matches no branch.
        String identity = intent.getStringExtra(StatusBarReceiver.EXTRA);
        if (TextUtils.equals(identity, NEXT)) {
            PlayerEngine.getInstance().playNext();
        } else if(TextUtils.equals(identity, PLAY_PAUSE)) {
            PlayerEngine.getInstance().togglePlayPause();
        } else if (TextUtils.equals(identity, PREVIOUS)) {
            PlayerEngine.getInstance().playPrevious();
        } else if(TextUtils.equals(identity, STOP)) {
            // Stop also releases the notifier, unlike the other buttons, which only drive the
            // player.
            PlayerEngine.getInstance().stop();
            MediaNotifier.getInstance().release();
        } else if(TextUtils.equals(identity, ITEM)) {
            Intent intent2 = UIHelper.getLaunchIntent(context);
            // Below Android N the intent's flags are replaced by FLAG_ACTIVITY_NEW_TASK, which a
            // receiver context needs in order to start an activity. From N on, the flags stay as
            // getLaunchIntent set them.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent2);
        }

    }
}
