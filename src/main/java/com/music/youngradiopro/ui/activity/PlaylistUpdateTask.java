/*
 * Finishes a successful favorite removal: it deletes the playlist's local favorite record for the
 * user through SyncHelper, broadcasts PLAYLIST_CHANGED so other screens reload, and only then
 * closes the loading dialog so it covers the whole update.
 */
package com.music.youngradiopro.ui.activity;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;

import app.lifecycle.LocalBroadcastHelper;

class PlaylistUpdateTask implements Runnable{
    /**
     * Source of the user id, playlist id, activity and dialog used in run.
     */
    final PlaylistUpdateCallback callback;
    PlaylistUpdateTask(final PlaylistUpdateCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        TextUtils.isEmpty(callback.activity.getIntent().getStringExtra(Sci2Activity.EXTRA_TITLE));
        SyncHelper.removeAudioFavorite(callback.uid, callback.playlistId);
        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CHANGED);

        Sci2Activity.dismissDialog(callback.dialog);
    }
}
