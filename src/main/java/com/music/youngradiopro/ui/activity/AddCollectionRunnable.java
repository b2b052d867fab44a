/*
 * Builds a CloudPlaylist record for the collected playlist on a background thread, saves it
 * through UserManager.saveCollection, and only then closes the loading dialog, so the dialog
 * covers both the request and the local save.
 */
package com.music.youngradiopro.ui.activity;

import android.text.TextUtils;

import com.music.youngradiopro.core.user.UserManager;
import com.music.youngradiopro.mvc.model.CloudPlaylist;

class AddCollectionRunnable implements Runnable {

    final AddCollectionCallback callback;

    AddCollectionRunnable(AddCollectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String title = callback.activity.getIntent().
                getStringExtra("BUNDLE_KEY_TITLE");
        // A missing or empty title extra is stored as an empty name, never null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        CloudPlaylist bean = new CloudPlaylist();
        bean.uid = callback.userId;
        bean.playlistType = 1;
        bean.cover = callback.activity.mImage;
        bean.name = title;
        bean.playlist_id = callback.playlistId;
        bean.songs_cnts = callback.activity.datas.size();

        UserManager.saveCollection(bean);
        OnlinePlaylistActivity.dismissProgressDialog(callback.dialog);
    }
}
