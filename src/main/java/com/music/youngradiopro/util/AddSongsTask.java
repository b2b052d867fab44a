/*
 * Follow-up work for a successful AddSongsCallback reply: records the new cloud playlist through
 * SyncHelper with the owner's token and name and the returned playlist_id, announces it by a
 * CLOUD_PLAYLIST_CREATED local broadcast and an EventBus post, calls onCreated, and only then
 * starts adding the owner's songs to a Playlist whose albumId is that id.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.CloudPlaylistBean;
import com.shapps.mintubeapp.utils.EventBus;

import app.lifecycle.LocalBroadcastHelper;

class AddSongsTask implements Runnable {
  final AddSongsCallback owner;
  final CloudPlaylistBean response;

  AddSongsTask(final AddSongsCallback owner, final CloudPlaylistBean response) {
    this.owner = owner;
    this.response = response;
  }

  @Override
  public void run() {
    SyncHelper.createPlaylist(this.owner.token, this.owner.playlistName, this.response.data.playlist_id);

    LocalBroadcastHelper.send(EventCodes.CLOUD_PLAYLIST_CREATED);

    EventBus.getInstance()
        .post(ConfigHelper.resolve("", ""));
    owner.operationCallback.onCreated();
    Playlist createdPlaylist = new Playlist();
    createdPlaylist.albumId = response.data.playlist_id;
    PlaylistUtils.addSongsInBackground(createdPlaylist, owner.context, owner.songs, owner.operationCallback);
  }
}
