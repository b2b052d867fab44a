/*
 * Starts a create-playlist request for the current user. It shows a loading dialog and reads the
 * uid from shared preferences. It then passes both to a CreatePlaylistCallback, which dismisses
 * the dialog through the static helper here.
 */
package com.music.youngradiopro.mvc.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.common.ApiNormalListener;
import com.music.youngradiopro.mvc.common.AppNetApi;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.Constants;
import com.music.youngradiopro.util.SharedPreferencesUtil;
import com.music.youngradiopro.util.UiUtils;

public class PersonPresenter {


    /**
     * A null dialog, or one already closed, is left alone, so each callback path can call this
     * unconditionally.
     */
    static void dismissProgressDialog(LoadingDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * 创建歌单
     */
    private void userCreatePlaylist(Context context, String playlistName, final ApiNormalListener callback) {
        // These checks come before the dialog is created, so a rejected call shows nothing and
        // sends no request.
        if (null == context || TextUtils.isEmpty(playlistName)) {
            return;
        }
        LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.setMessageText(UiUtils.getString(R.string.text_loading));
        progressDialog.show();
        // With no stored uid, an empty string is sent as the uid.
        final String uid = SharedPreferencesUtil.getString(App.getContext(),  Constants.PERSONAL_UID,
                "");
        // The callback receives the dialog and the inputs it needs to finish the flow after the
        // network reply.
        AppNetApi.toUserCreatePlaylist(uid, playlistName,
                new CreatePlaylistCallback(this, progressDialog, playlistName, uid));
    }
}
