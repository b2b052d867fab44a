/*
 * Handles the server reply to a create-playlist request started by
 * MyLibraryFragment.userCreatePlaylist. Both outcomes first dismiss the loading dialog through the
 * fragment, then show a toast and log a statistics event whose third argument is "1" for failure
 * and "2" for success. A reply counts as success only when it parses and carries a non-empty
 * playlist_id. In that case the local save and the refresh broadcast are handed to
 * CollectPlaylistTask on a background thread.
 */
package com.music.youngradiopro.ui.fragment;

import android.text.TextUtils;

import com.music.youngradiopro.core.api.ApiCallback;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.StatisticsUtil;

class CreatePlaylistCallback implements ApiCallback {
    /**
     * playlistName and userId are the values sent with the request; they are kept so the
     * background task saves the playlist under the same values.
     */
    final String playlistName;
    final String userId;
    final MyLibraryFragment fragment;
    final LoadingDialog loadingDialog;

     CreatePlaylistCallback(MyLibraryFragment fragment, LoadingDialog loadingDialog, String playlistName, String userId) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.playlistName = playlistName;
        this.userId = userId;
    }

    @Override
     public void onFailed(int statusCode, String response) {
        fragment.dismissProgressDialog(this.loadingDialog);
        StatisticsUtil.logCreatePlaylist("2", "1", "1", this.playlistName);
        ToastUtil.show(LanguageManager.getInstance().getString(121));
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        this.fragment.dismissProgressDialog(this.loadingDialog);
        CreatePlaylistResponse result = JsonParser.fromJson(response, CreatePlaylistResponse.class);
        // An HTTP success with unparseable JSON, no data or an empty id is treated like onFailed:
        // string 121 is shown and the failure variant is logged, and nothing is saved.
        if (result == null || result.data == null || TextUtils.isEmpty(result.data.playlist_id)) {
            ToastUtil.show(LanguageManager.getInstance().getString(121));
            StatisticsUtil.logCreatePlaylist("2", "1", "1", this.playlistName);
            return;
        }
        ToastUtil.show(LanguageManager.getInstance().getString(40));
        StatisticsUtil.logCreatePlaylist("2", "1", "2", this.playlistName);
        // The database write runs off the UI thread. The callback itself is passed so the task can
        // read userId and playlistName from it.
        ThreadUtils.runOnBackground(new CollectPlaylistTask(this, result));
    }
}
