/*
 * Handles the server reply to a create-playlist request. Each outcome first dismisses the loading
 * dialog the caller showed, then shows a toast and reports a PointEvent. The third PointEvent
 * argument is "2" on success and "1" on both failure paths. On success, saving the new playlist
 * and broadcasting it is handed to a CollectCreateRunnable on a sub thread. That runnable reads
 * uid and playlistName back from this callback.
 */
package com.music.youngradiopro.mvc.presenter;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.mvc.utils.ToastUtil;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.LanguageStringUtils;
import com.music.youngradiopro.util.PointEvent;

class CreatePlaylistCallback implements ApiListener{
    /**
     * This dialog is owned by the caller and may be null; dismissProgressDialog tolerates that.
     */
    final LoadingDialog loadingDialog;
    final String playlistName ;
    final String uid;
    final PersonPresenter presenter;
    CreatePlaylistCallback(PersonPresenter presenter,LoadingDialog loadingDialog,String playlistName ,String uid){
        this.presenter =presenter;
        this.loadingDialog=loadingDialog;
        this.playlistName=playlistName;
        this.uid=uid;
    }
    @Override
    public void onFailed(int code, String msg) {
        PersonPresenter.dismissProgressDialog(loadingDialog);
        // 上报投点统计
        PointEvent.youngtunes_createnew_cl("2", "1", "1", playlistName);
        ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(121));
    }

    @Override
    public void onSuccess(int code, String msg) {
        // The dialog is dismissed before parsing, so it closes even when the reply cannot be
        // parsed.
        PersonPresenter.dismissProgressDialog(loadingDialog);
        CreatePlaylistResponse createPlaylistResponse =
                GsonUtils.jsonToBean(msg, CreatePlaylistResponse.class);
        // Success is decided by the body, not by code. A reply that parses to null, has no data,
        // or has an empty playlist_id falls to the failure toast below.
        if (createPlaylistResponse!=null&&createPlaylistResponse.data!=null&&
                !TextUtils.isEmpty(createPlaylistResponse.data.playlist_id)){
            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(40));
            // 上报投点统计
            PointEvent.youngtunes_createnew_cl("2", "1", "2", playlistName);
            // Passing this gives the runnable uid and playlistName without copying them.
            ThreadUtil.runSubThread(new CollectCreateRunnable(this, createPlaylistResponse));
        }
        else {
            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(121));
            // 上报投点统计
            PointEvent.youngtunes_createnew_cl("2", "1", "1", playlistName);
        }
    }
}
