/*
 * Builds the Intent that starts a player service with a PlayQueue. Every public builder returns
 * getPlayIntent's result, so for the same arguments they all produce the same intent.
 */
package com.music.youngradiopro.newplayer.util;

import android.content.Context;
import android.content.Intent;

import com.music.youngradiopro.newplayer.player.BasePlayerController;
import com.music.youngradiopro.newplayer.player.radio.BasePlayer2;
import com.music.youngradiopro.newplayer.playlist.PlayQueue;

/** Intents that start a player service (online or radio) with a queue to play. */
public class PlayerIntents {

    /**
     * The queue goes in under both BasePlayerController.EXTRA_PLAYLIST and
     * BasePlayer2.EXTRA_PLAYLIST_KEY, so it is present under either key. The service class passed
     * in alone decides which component receives the intent.
     */
    public static Intent getPlayIntent(Context context, Class<?> service, PlayQueue playQueue) {
        return new Intent(context, service)
                .putExtra(BasePlayerController.EXTRA_PLAYLIST, playQueue)
                .putExtra(BasePlayer2.EXTRA_PLAYLIST_KEY, playQueue);
    }

    public static Intent getLoadIntent(Context context, Class<?> service, PlayQueue playQueue) {
        return getPlayIntent(context, service, playQueue);
    }

    public static Intent getStartIntent(Context context, Class<?> service, PlayQueue playQueue) {
        return getPlayIntent(context, service, playQueue);
    }

    public static Intent getResumeIntent(Context context, Class<?> service, PlayQueue playQueue) {
        return getPlayIntent(context, service, playQueue);
    }

    public static Intent buildIntent(Context context, Class<?> service, PlayQueue playQueue) {
        return getPlayIntent(context, service, playQueue);
    }

    public static Intent buildAltIntent(Context context, Class<?> service, PlayQueue playQueue) {
        return getPlayIntent(context, service, playQueue);
    }
}
