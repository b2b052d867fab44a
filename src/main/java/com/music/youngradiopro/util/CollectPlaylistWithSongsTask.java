/*
 * Background follow-up to a successful server playlist creation when songs should go into the new
 * playlist. It records and announces the playlist the same way as CollectPlaylistTask, reports
 * creatSucceass to the caller's callback, and then wraps the returned playlist_id as the albumId
 * of a fresh Playlist. That Playlist and the listener's songs are handed to
 * ShareUtils.saveSongInPlayList, which adds the songs.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.Playlist;
import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.mvc.common.AppConstant;
import com.music.youngradiopro.mvc.helper.UserHelper;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;
import com.shapps.mintubeapp.utils.RxBus;

class CollectPlaylistWithSongsTask implements Runnable {
    final CreatePlaylistWithSongsListener listener;
    final CreatePlaylistResponse response;

    CollectPlaylistWithSongsTask(CreatePlaylistWithSongsListener listener, CreatePlaylistResponse response) {
        this.listener = listener;
        this.response = response;
    }

    public void run() {
        UserHelper.addCollectCreateData(this.listener.uid, this.listener.playlistName, this.response.data.playlist_id);
        LocalBroadcastHelper.send(AppConstant.CollectCreatePlaylist);
        RxBus.getInstance().post(LanguageStringUtils.myDecryptNB(new byte[]{}, new byte[]{}));
        // The callback hears about creation from the thread ThreadUtil.runSubThread uses, and
        // before any song has been saved.
        this.listener.callback.creatSucceass();
        Playlist playList = new Playlist();
        // Only albumId is filled in here; the rest of the Playlist keeps its defaults.
        playList.albumId = this.response.data.playlist_id;
        ShareUtils.saveSongInPlayList(playList, this.listener.context, this.listener.songs, this.listener.callback);
    }
}
