/*
 * Handles the reply to addSongsToPlaylist. Failure always reports -1 to the LoadCallback with the
 * server text and hides the dialog; for code -2 it also shows the config text keyed 334. onError
 * funnels into the same path. Success schedules SongSyncTask on a background thread, which reads
 * these fields.
 */
package com.music.youngradiopro.mvc.presenter;

import android.content.Context;

import analytics.ThreadUtils;
import analytics.ToastUtils;

import com.music.youngradiopro.mvc.common.ApiCallback;
import com.music.youngradiopro.mvc.common.LoadCallback;
import com.music.youngradiopro.mvc.model.UserInfoBean;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.ConfigHelper;

import java.util.List;

class SongSyncCallback implements ApiCallback {
    final List songs;
    final UserInfoBean user;
    /**
     * The pid given to addSongsToPlaylist: 1 adds the songs to the local favorites, 0 removes
     * them.
     */
    final int mode;
    final LoadingDialog loadingDialog;
    final LoadCallback loadCallback;
    final Context context;

    SongSyncCallback(List songs, UserInfoBean user, int mode, LoadingDialog loadingDialog, LoadCallback loadCallback, Context context) {
        this.songs = songs;
        this.user = user;
        this.mode = mode;
        this.loadingDialog = loadingDialog;
        this.loadCallback = loadCallback;
        this.context = context;
    }

    @Override
    public void onFailure(int code, String result) {
        // The server's own code is not passed on; callers always see -1.
        loadCallback.onFailure(-1, result);
        PlaylistSyncPresenter.hideLoading(loadingDialog);
        if (code == -2) {
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
        }
    }

    @Override
    public void onSuccess(int code, String result) {
        // 耗时操作
        ThreadUtils.scheduleNow(new SongSyncTask(this));
    }

    @Override
    public void onError(int code, String msg, String data) {
        onFailure(code, msg);
    }
}
