/*
 * Handles the server reply after OnlinePlaylistActivity.userAddCollections has already flipped
 * isFavorite to true and shown a loading dialog. On failure the flag is flipped back and the
 * dialog is closed. On success the save button is redrawn from the flag, and the local save is
 * handed to an AddCollectionRunnable on a background thread, which closes the dialog when it
 * finishes. The four fields are set once and read by that runnable.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.R;
import com.music.youngradiopro.core.api.ApiCallback;
import analytics.Logger;
import analytics.ThreadUtils;
import com.music.youngradiopro.util.ToastUtil;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.LanguageManager;

class AddCollectionCallback implements ApiCallback {

    final OnlinePlaylistActivity activity;
    final String playlistId;
    final String userId;
    final LoadingDialog dialog;

    AddCollectionCallback(OnlinePlaylistActivity activity, String playlistId, String userId,
                          LoadingDialog dialog) {
        this.activity = activity;
        this.playlistId = playlistId;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public void onFailed(int code, String msg) {
        Logger.debugTagged(activity.TAG, "toUserAddCollections..error:" + msg);
        // The icon is only redrawn on success, so flipping the flag back makes it match the button
        // again.
        activity.isFavorite = !activity.isFavorite;
        OnlinePlaylistActivity.dismissProgressDialog(dialog);
        if (code == -2) {
            ToastUtil.show(LanguageManager.getInstance().getString(334));
        }
    }

    @Override
    public void onSuccess(int code, String data) {
        ToastUtil.show(LanguageManager.getInstance().getString(368));
        activity.mIvSave.setImageResource(
                activity.isFavorite ? R.drawable.p14collins_finished : R.drawable.y10first_bawled);
        activity.mTvSave.setText(activity.isFavorite ? LanguageManager.getInstance().getString(237) :
                LanguageManager.getInstance().getString(410));
        PlaylistUtils.updateRedPoint(playlistId, playlistId, true,
                activity.isFavorite);
        // The dialog stays open here; the runnable closes it after the local save.
        ThreadUtils.runInBackground(new AddCollectionRunnable(this));
    }
}
