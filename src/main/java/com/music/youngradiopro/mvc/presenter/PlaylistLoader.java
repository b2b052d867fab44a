/*
 * Asks the server to create a playlist for an item on behalf of the stored user, and records the
 * result locally. loadPlaylist shows a LoadingDialog, reads the user id from preferences and posts
 * both ids through ApiRequests.postTwoStrings with a LoadResultCallback. The callback dismisses
 * the dialog, shows a toast and logs an event. On a response with a non-empty playlist_id, it
 * schedules LoadSuccessTask on a background thread, which calls SyncHelper.createPlaylist and
 * broadcasts PLAYLIST_CREATED.
 */
package com.music.youngradiopro.mvc.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.music.youngradiopro.R;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.common.ApiRequests;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.common.LoadCallback;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.PlaylistResultBean;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.AppConstants;
import com.music.youngradiopro.util.AppUiUtils;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.EventReporter;
import com.music.youngradiopro.util.PrefsUtils;

import app.lifecycle.LocalBroadcastHelper;
import analytics.JsonUtils;
import analytics.ThreadUtils;
import analytics.ToastUtils;

public class PlaylistLoader {

    /**
     * Returns silently, without showing a dialog, when the context is null or the id is empty.
     */
    private void loadPlaylist(Context context, String youtubeId, LoadCallback callback) {
        if (context == null || TextUtils.isEmpty(youtubeId)) return;

        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessageText(AppUiUtils.getStringById(R.string.text_loading));
        loadingDialog.show();

        // Falls back to an empty string when no user id is stored, and that value is sent as is.
        String userId = PrefsUtils.getString(App.getAppContext(), AppConstants.KEY_USER_ID, "");

        ApiRequests.postTwoStrings(userId, youtubeId, new LoadResultCallback(loadingDialog, youtubeId, userId));

    }

    /**
     * Inner class that keeps the dialog to dismiss and both ids for event logging and for the
     * success task.
     */
    class LoadResultCallback implements ApiCallback2 {

        final LoadingDialog dialog;
        final String youtubeId;
        final String userId;

        LoadResultCallback(final LoadingDialog dialog, final String youtubeId, final String userId) {
            this.dialog = dialog;
            this.youtubeId = youtubeId;
            this.userId = userId;
        }

        @Override
        public void onFailure(int n, String message) {
            dismissLoading(dialog);
            // The failure path logs with third argument "1" and the success path uses "2"; the
            // other arguments are the same.
            EventReporter.logEvent("2", "1", "1", youtubeId);
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(121));

        }

        /**
         * A reply that cannot be parsed, lacks data or has an empty playlist_id is handled exactly
         * like onFailure: same toast, same event.
         */
        @Override
        public void onSuccess(int n, String s) {
            dismissLoading(dialog);
            PlaylistResultBean modelMy = JsonUtils.fromJson(s, PlaylistResultBean.class);
            if (modelMy != null && modelMy.data != null && !TextUtils.isEmpty(modelMy.data.playlist_id)) {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(40));
                EventReporter.logEvent("2", "1", "2", youtubeId);

                // The local playlist creation and the broadcast run on a background thread instead
                // of the callback thread.
                ThreadUtils.scheduleNow(new LoadSuccessTask(modelMy));
            } else {
                ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(121));
                EventReporter.logEvent("2", "1", "1", youtubeId);
            }
        }

        /**
         * Reads userId and youtubeId from the enclosing callback instance.
         */
        class LoadSuccessTask implements Runnable {
            final PlaylistResultBean bean;

            LoadSuccessTask(final PlaylistResultBean bean) {
                this.bean = bean;
            }

            @Override
            public void run() {
                // bean.data is non-null here because the task is only created after the check in
                // onSuccess.
                SyncHelper.createPlaylist(userId, youtubeId, bean.data.playlist_id);
                LocalBroadcastHelper.sendLocalBroadcast(EventCodes.PLAYLIST_CREATED);

            }
        }
    }

    /**
     * Ignores a null or already dismissed dialog, so both callback paths can call it
     * unconditionally.
     */
    static void dismissLoading(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
