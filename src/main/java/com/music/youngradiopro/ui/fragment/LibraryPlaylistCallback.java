/*
 * Handles the server's reply to a create-playlist request started from the library screen. A
 * failure closes the loading dialog, logs the failed attempt and shows a localized error toast. A
 * reply only counts as a success if it parses and carries a non-empty playlist_id; anything else
 * goes through onFailure with the raw response as the message. A valid reply shows a toast and
 * logs the success. It then hands this callback and the parsed result to CollectPlaylistRunnable
 * on a background thread.
 */
package com.music.youngradiopro.ui.fragment;

import android.text.TextUtils;

import analytics.JsonUtils;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.LanguageManager;
import com.music.youngradiopro.util.StatisticsUtil;

/**
 * LibraryFragment's reply handler for a playlist create; a good reply is saved by CollectPlaylistRunnable.
 */
class LibraryPlaylistCallback implements ApiCallback2 {
    final LibraryFragment fragment;
    final String playlistName;
    final String userId;
    final LoadingDialog loadingDialog;

    LibraryPlaylistCallback(LibraryFragment fragment, String playlistName, String userId, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.playlistName = playlistName;
        this.userId = userId;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(int code, String message) {
        // Only the failure path dismisses the dialog here; onSuccess leaves it open and passes
        // this object, dialog included, on to the background step.
        loadingDialog.dismiss();
        StatisticsUtil.logCreatePlaylist("2", "1", "1", playlistName);
        ToastUtil.show(LanguageManager.getInstance().getString(121));
    }

    @Override
    public void onSuccess(int code, String response) {
        CreatePlaylistResponse result = JsonUtils.fromJson(response, CreatePlaylistResponse.class);
        if (result == null || result.data == null || TextUtils.isEmpty(result.data.playlist_id)) {
            onFailure(code, response);
            return;
        }
        ToastUtil.show(LanguageManager.getInstance().getString(40));
        StatisticsUtil.logCreatePlaylist("2", "1", "2", playlistName);
        ThreadUtils.runOnBackground(new CollectPlaylistRunnable(this, result));
    }
}
