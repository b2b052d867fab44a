/*
 * Runs on a background thread once the server has created a playlist. It stores the new playlist
 * id locally under the user id and name kept by the callback. It then broadcasts
 * CollectCreatePlaylist, so the library screen reloads its own-playlist list after the row exists.
 */
package com.music.youngradiopro.ui.fragment;

import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;

// 把新建的播放单保存到本地数据库，并广播通知刷新自建列表
class CollectPlaylistTask implements Runnable {
    final CreatePlaylistResponse response;
    final CreatePlaylistCallback callback;
    CollectPlaylistTask(CreatePlaylistCallback callback, CreatePlaylistResponse response) {
        this.callback = callback;
        this.response = response;
    }
    @Override
    public void run() {
        // CreatePlaylistCallback schedules this task only after checking that data is present and
        // playlist_id is non-empty, so neither is null or empty here.
        UserManager.saveCreatedPlaylist(this.callback.userId, this.callback.playlistName, this.response.data.playlist_id);
        LocalBroadcastHelper.sendLocalBroadcast("CollectCreatePlaylist");
    }
}
