/*
 * Finishes a successful favorite add: it builds a PlaylistBean from the callback's user and
 * playlist ids, the intent title, the activity's cover URL and the current song count, saves it
 * through SyncHelper, broadcasts PLAYLIST_CHANGED, and then closes the loading dialog.
 */
package com.music.youngradiopro.ui.activity;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import app.lifecycle.LocalBroadcastHelper;

class SavePlaylistTask implements Runnable {
    /**
     * Supplies the activity, user id, playlist id and dialog for the saved record.
     */
    final PlaylistCreateCallback callback;
    SavePlaylistTask(final PlaylistCreateCallback callback) {
        this.callback = callback;
    }
    @Override
    public void run() {
        String title = callback.sci2Activity.getIntent().getStringExtra(Sci2Activity.EXTRA_TITLE);
        // A missing or empty title is stored as "" so the record's name is never null.
        if (TextUtils.isEmpty(title)) title = "";
        PlaylistBean recordBean = new PlaylistBean();
        recordBean.uid = callback.uid;
        // The record is saved with playlist type 1.
        recordBean.playlistType = 1;
        recordBean.cover = callback.sci2Activity.coverUrl;
        recordBean.name = title;
        recordBean.playlist_id = callback.playlistId;
        // The count is read when the task runs, so it reflects the songs loaded at that moment.
        recordBean.songs_cnts = Sci2Activity.getSongs(callback.sci2Activity).size();
        SyncHelper.savePlaylist(recordBean);
        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CHANGED);

        // The dialog is closed last so it stays up until the record is saved and the broadcast is
        // sent.
        Sci2Activity.dismissDialog(callback.dialog);
    }
}
