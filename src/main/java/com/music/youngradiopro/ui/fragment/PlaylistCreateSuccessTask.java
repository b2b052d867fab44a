/*
 * Runs after a successful server create. It records the playlist through SyncHelper using the user
 * id, the name and the server playlist_id, reloads the fragment's collected list and broadcasts
 * PLAYLIST_CREATED.
 */
package com.music.youngradiopro.ui.fragment;

import app.lifecycle.LocalBroadcastHelper;

import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.CreatePlaylistBean;

class PlaylistCreateSuccessTask implements Runnable {
    final PlaylistCreateCallback callback;
    final CreatePlaylistBean bean;

    PlaylistCreateSuccessTask(final PlaylistCreateCallback callback, final CreatePlaylistBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void run() {
        PlaylistCreateCallback cb = callback;
        CreatePlaylistBean b = bean;
        // PlaylistCreateCallback schedules this task only when b.data.playlist_id is non-empty.
        SyncHelper.createPlaylist(cb.userId, cb.playlistName, b.data.playlist_id);
        // loadPlaylists checks isAdded itself and posts its view updates to the UI thread.
        cb.fragment.loadPlaylists();
        cb.dialog.dismiss();
        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CREATED);
    }
}
