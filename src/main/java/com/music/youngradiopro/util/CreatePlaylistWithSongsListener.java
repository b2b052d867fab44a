/*
 * Server reply handler for creating a playlist that the given songs will be added to. It mirrors
 * CreatePlaylistListener but also carries the callback, context and songs. On a usable playlist_id
 * it hands off to CollectPlaylistWithSongsTask, which reports creation and adds the songs. On a
 * bad reply or a request failure it shows the failure toast, logs result "1" and calls
 * creatFailed.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.text.TextUtils;

import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.mvc.utils.ToastUtil;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;

import java.util.List;

class CreatePlaylistWithSongsListener implements ApiListener {
    final LoadingDialog dialog;
    final String playlistName;
    final String uid;
    final ShareUtils.OnCreatePlaylistCallback callback;
    final Context context;
    /**
     * Raw List whose elements are passed on as songs to ShareUtils.saveSongInPlayList, which
     * expects Song items.
     */
    final List songs;

    CreatePlaylistWithSongsListener(LoadingDialog dialog, String playlistName, String uid, ShareUtils.OnCreatePlaylistCallback callback, Context context, List songs) {
        this.dialog = dialog;
        this.playlistName = playlistName;
        this.uid = uid;
        this.callback = callback;
        this.context = context;
        this.songs = songs;
    }

    public void onSuccess(int code, String result) {
        ShareUtils.dismissProgressDialog(dialog);
        CreatePlaylistResponse response = (CreatePlaylistResponse) GsonUtils.jsonToBean(result, CreatePlaylistResponse.class);
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.playlist_id)) {
            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(40));
            PointEvent.youngtunes_createnew_cl("2", "1", "2", this.playlistName);
            ThreadUtil.runSubThread(new CollectPlaylistWithSongsTask(this, response));
        } else {
            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(121));
            // creatFailed is the only callback call on the failure paths. On success,
            // creatSucceass is sent later from the worker task instead of from here.
            this.callback.creatFailed();
            PointEvent.youngtunes_createnew_cl("2", "1", "1", this.playlistName);
        }

    }

    public void onFailed(int code, String result) {
        ShareUtils.dismissProgressDialog(dialog);
        PointEvent.youngtunes_createnew_cl("2", "1", "1", this.playlistName);
        ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(121));
        this.callback.creatFailed();
    }
}
