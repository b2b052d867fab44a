/*
 * Handles the server reply to removing a playlist from the logged-in user's favorites, as started
 * by Sci2Activity.removePlaylistFromFavorites. The activity's favorite flag was already flipped
 * when the user tapped, so on failure this flips it back and closes the loading dialog. On success
 * it redraws the favorite icon and label from the current flag, updates the red point, and
 * schedules PlaylistUpdateTask, which updates the local record and closes the dialog last.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.ToastUtil;

import analytics.ThreadUtils;
import analytics.ToastUtils;

class PlaylistUpdateCallback implements ApiCallback2 {
    /**
     * Screen whose favorite state and header views this callback updates.
     */
    final Sci2Activity activity;
    final String playlistId;
    final String uid;
    /**
     * Loading dialog shown by the caller; it is closed here on failure and by PlaylistUpdateTask
     * on success.
     */
    final LoadingDialog dialog;

    PlaylistUpdateCallback(final Sci2Activity activity, final String playlistId, final String uid, final LoadingDialog dialog) {
        this.activity = activity;
        this.playlistId = playlistId;
        this.uid = uid;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int i, String s) {
        // Undoes the flip made at click time so the flag again matches the server.
        Sci2Activity.setFavorite(activity, !Sci2Activity.isFavorite(activity));
        Sci2Activity.dismissDialog(dialog);
        // Error code -2 additionally shows a configured toast; other failure codes only revert
        // silently.
        if (i == -2) {
            ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
        }
    }

    @Override
    public void onSuccess(int i, String s) {
        ToastUtil.showToast(activity, ConfigHelper.getInstance().getConfigValue(368));
        // The icon and label follow the flag as it stands now, after the successful change.
        if (Sci2Activity.isFavorite(activity)) {
            activity.favToggle.setMyImageDrawable(327);
        } else {
            activity.favToggle.setMyImageDrawable(8);
        }
        activity.favText.setText(Sci2Activity.isFavorite(activity) ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
        PlaylistUtils.updateRedPoint(playlistId, playlistId, true, Sci2Activity.isFavorite(activity));

        // Local cleanup runs as a separate task scheduled through ThreadUtils; the dialog stays
        // open until that task ends.
        final PlaylistUpdateTask playlistUpdateTask = new PlaylistUpdateTask(this);
        ThreadUtils.scheduleNow(playlistUpdateTask);
    }
}
