/*
 * Runs after a successful unlike. It removes the favorite record for the callback's user and
 * playlist through SyncHelper, broadcasts PLAYLIST_REMOVED locally so listeners can refresh, and
 * only then closes the callback's loading dialog.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.helper.SyncHelper;

import app.lifecycle.LocalBroadcastHelper;

class PlaylistAddRunnable implements Runnable {
	final PlaylistAddCallback callback;

	PlaylistAddRunnable(final PlaylistAddCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		SyncHelper.removeAudioFavorite(callback.userId, callback.playlistId);
		LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_REMOVED);
		PlaylistDetailActivity.dismissDialog(callback.loadingDialog);
	}
}
