/*
 * Handles the server reply to the album add request sent by addSongsToAlbum. On success it hands
 * the work to PlaylistCreateTask on a background thread, and that task reads this object's fields.
 * On failure it only dismisses the loading dialog, and for code -2 it also shows the config text
 * keyed 334.
 */
package com.music.youngradiopro.mvc.presenter;

import android.content.Context;

import analytics.ThreadUtils;
import analytics.ToastUtils;

import com.music.youngradiopro.data.bean.Playlist;
import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.List;

class PlaylistCreateCallback implements ApiCallback {
    /**
     * These fields are held until PlaylistCreateTask and PlaylistCreatedTask read them. songs is a
     * raw list whose entries are cast to Song in PlaylistCreateTask.
     */
    final Playlist playlist;
    final List songs;
    final LoadingDialog loadingDialog;
    final UserInfoBean user;
    final Context context;

    PlaylistCreateCallback(Playlist playlist, List songs, LoadingDialog loadingDialog, UserInfoBean user, Context context) {
        this.playlist = playlist;
        this.songs = songs;
        this.loadingDialog = loadingDialog;
        this.user = user;
        this.context = context;
    }

    @Override
    public void onFailure(int code, String result) {
        PlaylistSyncPresenter.hideLoading(loadingDialog);
        if (code == -2) {
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
        }
    }

    @Override
    public void onSuccess(int i, String s) {
        // 耗时操作
        ThreadUtils.scheduleNow(new PlaylistCreateTask(this));
    }

    @Override
    public void onError(int code, String msg, String data) {
        // The extra data is dropped, so errors and failures end the same way.
        onFailure(code, msg);
    }
}
