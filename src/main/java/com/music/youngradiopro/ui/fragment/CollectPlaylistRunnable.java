/*
 * Finishes a server playlist creation started from LibraryFragment. It stores the returned
 * playlist id under the user's id and the chosen name, then reloads the fragment's
 * created-playlist list, closes the loading dialog and sends the "CollectCreatePlaylist" local
 * broadcast.
 */
package com.music.youngradiopro.ui.fragment;

import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;
import com.music.youngradiopro.core.user.UserManager;

class CollectPlaylistRunnable implements Runnable {
    final LibraryPlaylistCallback callback;
    final CreatePlaylistResponse result;

    CollectPlaylistRunnable(LibraryPlaylistCallback callback, CreatePlaylistResponse result) {
        this.callback = callback;
        this.result = result;
    }

    /**
     * The save comes before dealCreatePlaylist, so the reload, which reads
     * UserManager.getCreatedPlaylists, runs after the new id is stored.
     */
    @Override
    public void run() {
        UserManager.saveCreatedPlaylist(callback.userId, callback.playlistName, result.data.playlist_id);
        callback.fragment.dealCreatePlaylist();
        callback.loadingDialog.dismiss();
        LocalBroadcastHelper.sendLocalBroadcast("CollectCreatePlaylist");
    }
}
