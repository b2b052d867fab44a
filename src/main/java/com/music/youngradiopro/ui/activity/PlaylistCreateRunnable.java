/*
 * Writes a newly followed playlist to local storage. It builds a PlaylistBean from the callback's
 * user and playlist ids plus the activity's intent title, cover URL and current song count, passes
 * it to SyncHelper.savePlaylist, and then closes the callback's loading dialog.
 */
package com.music.youngradiopro.ui.activity;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.PlaylistBean;
class PlaylistCreateRunnable implements Runnable {
	final PlaylistCreateCallback callback;

	PlaylistCreateRunnable(final PlaylistCreateCallback callback) {
		this.callback=callback;
	}

	@Override
	public void run() {
		// The title comes from the BUNDLE_KEY_TITLE extra; a missing or empty extra becomes "", so
		// name is never null.
		String title = callback.activity.getIntent().getStringExtra(PlaylistDetailActivity.BUNDLE_KEY_TITLE);
		if (TextUtils.isEmpty(title)) {
			title = "";
		}
		PlaylistBean album = new PlaylistBean();
		album.uid = callback.userId;
		album.playlistType = 1;
		// coverUrl is the value read from the intent extras, which may be null if the intent
		// carried none.
		album.cover = callback.activity.coverUrl;
		album.name = title;
		album.playlist_id = callback.playlistId;
		// The count is taken from the activity's live song list at the moment the task runs; for
		// example, it is 0 if no songs have been loaded yet.
		album.songs_cnts = callback.activity.getSongs().size();
		SyncHelper.savePlaylist(album);
		PlaylistDetailActivity.dismissDialog(callback.loadingDialog);
	}
}
