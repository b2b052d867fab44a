/*
 * Records a newly created cloud playlist through SyncHelper with the owner's token and name and
 * the server's playlist_id, then announces it by a CLOUD_PLAYLIST_CREATED local broadcast and an
 * EventBus post; unlike AddSongsTask it adds no songs.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.CloudPlaylistBean;
import com.shapps.mintubeapp.utils.EventBus;

import app.lifecycle.LocalBroadcastHelper;

class CreateResultTask implements Runnable {
  final CreatePlaylistCallback owner;
  final CloudPlaylistBean bean;

  CreateResultTask(final CreatePlaylistCallback owner, final CloudPlaylistBean bean) {
    this.owner = owner;
    this.bean = bean;
  }

  @Override
  public void run() {
    SyncHelper.createPlaylist(owner.token, this.owner.playlistName, this.bean.data.playlist_id);

    LocalBroadcastHelper.send(EventCodes.CLOUD_PLAYLIST_CREATED);

    EventBus.getInstance()
        .post(ConfigHelper.resolve("", ""));
  }
}
