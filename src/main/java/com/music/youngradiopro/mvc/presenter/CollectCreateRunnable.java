/*
 * Runs off the main thread once a playlist has been created on the server. It records the user's
 * uid, the playlist name and the server's playlist id through UserHelper, then sends the
 * CollectCreatePlaylist local broadcast.
 */
package com.music.youngradiopro.mvc.presenter;

import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;

class CollectCreateRunnable implements Runnable{
    final CreatePlaylistCallback callback;
    final CreatePlaylistResponse response;
    CollectCreateRunnable(CreatePlaylistCallback callback,CreatePlaylistResponse response){
        this.callback=callback;
        this.response=response;
    }

    @Override
    public void run() {
        // response.data is not null checked here; the only shown caller builds this runnable after
        // confirming data is non-null and playlist_id is non-empty.
        UserHelper.addCollectCreateData(callback.uid, callback.playlistName,
                response.data.playlist_id);
        // The broadcast goes out after the data is stored, so a receiver that reads UserHelper
        // sees the new entry.
        LocalBroadcastHelper.sendLocalBroadcast(AppConstant.CollectCreatePlaylist);
    }
}
