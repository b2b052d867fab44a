/*
 * Removes this user's stored collection for the playlist off the main thread, sends the
 * CollectOnlineFavPlaylist local broadcast, then closes the loading dialog.
 */
package com.music.youngradiopro.ui.activity;

import app.lifecycle.LocalBroadcastHelper;
import com.music.youngradiopro.core.user.UserManager;

class DelCollectionRunnable implements Runnable {

    final DelCollectionCallback callback;

    DelCollectionRunnable(DelCollectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        UserManager.deleteCollection(callback.userId, callback.playlistId);
        LocalBroadcastHelper.send("CollectOnlineFavPlaylist");
        OnlinePlaylistActivity.dismissProgressDialog(callback.dialog);
    }
}
