/*
 * Handles the server reply to a create-playlist request made for a logged-in user. Both outcomes
 * first dismiss the loading dialog. A reply that parses to a response with a non-empty playlist_id
 * shows a success toast, logs the create event with result "2" and queues CollectPlaylistTask on a
 * worker thread. Any other reply, and any network failure, shows the failure toast and logs result
 * "1".
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.common.ApiListener;
import com.music.youngradiopro.mvc.model.CreatePlaylistResponse;
import com.music.youngradiopro.mvc.utils.GsonUtils;
import com.music.youngradiopro.mvc.utils.ThreadUtil;
import com.music.youngradiopro.mvc.utils.ToastUtil;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;

class CreatePlaylistListener implements ApiListener {
    final LoadingDialog dialog;
    final String playlistName;
    final String uid;

    CreatePlaylistListener(LoadingDialog dialog, String playlistName, String uid) {
        this.dialog = dialog;
        this.playlistName = playlistName;
        this.uid = uid;
    }

    public void onSuccess(int code, String result) {
        ShareUtils.dismissProgressDialog(dialog);
        CreatePlaylistResponse response = (CreatePlaylistResponse) GsonUtils.jsonToBean(result, CreatePlaylistResponse.class);
        // A body that fails to parse, has no data, or carries an empty or null playlist_id is
        // handled exactly like a failed request.
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.playlist_id)) {
            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(40));
            PointEvent.youngtunes_createnew_cl("2", "1", "2", this.playlistName);
            ThreadUtil.runSubThread(new CollectPlaylistTask(this, response));
        } else {
            ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(121));
            PointEvent.youngtunes_createnew_cl("2", "1", "1", this.playlistName);
        }

    }

    public void onFailed(int code, String result) {
        ShareUtils.dismissProgressDialog(dialog);
        PointEvent.youngtunes_createnew_cl("2", "1", "1", this.playlistName);
        ToastUtil.showShortToast(LanguageStringUtils.newInstance().getMyString(121));
    }
}
