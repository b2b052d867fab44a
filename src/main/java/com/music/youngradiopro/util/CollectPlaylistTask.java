/*
 * Runs on a background thread after the server has created a playlist for a logged-in user. It
 * records the new playlist_id under the user's uid and playlist name through UserHelper, then
 * notifies other parts of the app with a local CollectCreatePlaylist broadcast and a string event
 * on RxBus.
 */
package com.music.youngradiopro.util;

import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;
import com.shapps.mintubeapp.utils.RxBus;

class CollectPlaylistTask implements Runnable {
    final CreatePlaylistListener listener;
    final CreatePlaylistResponse response;

    CollectPlaylistTask(CreatePlaylistListener listener, CreatePlaylistResponse response) {
        this.listener = listener;
        this.response = response;
    }

    public void run() {
        UserHelper.addCollectCreateData(this.listener.uid, this.listener.playlistName, this.response.data.playlist_id);
        LocalBroadcastHelper.send(AppConstant.CollectCreatePlaylist);
        RxBus.getInstance().post(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
    }
}
