/*
 * Receives the server reply to a create-playlist request, and closes the loading dialog on every
 * outcome. A failure, or a reply without a playlist_id, shows the config 121 toast and a failure
 * report. On success it shows a toast, reports the name and schedules PlaylistCreateSuccessTask
 * with the parsed bean.
 */
package com.music.youngradiopro.ui.fragment;

import android.text.TextUtils;

import analytics.JsonUtils;
import analytics.ThreadUtils;
import analytics.ToastUtils;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.model.CreatePlaylistBean;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;

/**
 * Its fields hold what PlaylistCreateSuccessTask needs, namely the fragment to reload, the name,
 * the user id and the dialog.
 */
class PlaylistCreateCallback implements ApiCallback2 {
    final FavoritesFragment fragment;
    final String playlistName;
    final String userId;
    final LoadingDialog dialog;

    PlaylistCreateCallback(final FavoritesFragment fragment, final String playlistName, final String userId, final LoadingDialog dialog) {
        this.fragment = fragment;
        this.playlistName = playlistName;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int code, String message) {
        dialog.dismiss();
        EventReporter.reportNoopQuad("2", "1", "1", playlistName);
        ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(121));
    }

    @Override
    public void onSuccess(int code, String response) {
        dialog.dismiss();
        CreatePlaylistBean bean = JsonUtils.fromJson(response, CreatePlaylistBean.class);
        // A reply that parses but has an empty playlist_id is treated like a network failure, with
        // the same toast and report.
        if (bean == null || bean.data == null || TextUtils.isEmpty(bean.data.playlist_id)) {
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(121));
            EventReporter.reportNoopQuad("2", "1", "1", playlistName);
            return;
        }

        ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(40));
        EventReporter.reportNoopQuad("2", "1", "2", playlistName);
        // The local save and reload run off the calling thread through ThreadUtils.
        ThreadUtils.scheduleNow(new PlaylistCreateSuccessTask(this, bean));

    }
}
