/*
 * Handles the result of the follow request from PlaylistDetailActivity.showDownloadDialog, and
 * serves Sci2Activity as well. Each constructor sets the other host's reference to null, and both
 * callbacks choose their branch by testing sci2Activity, so only one host is touched. On failure,
 * the host's favorite or ownership flag, which was flipped before the request, is flipped back and
 * the dialog is closed. On success, the toggle icon and label are redrawn from that flag and the
 * red point is updated. A scheduled task then saves the playlist locally and closes the dialog.
 */
package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PlaylistUtils;
import com.music.youngradiopro.util.ToastUtil;

import analytics.ThreadUtils;
import analytics.ToastUtils;

class PlaylistCreateCallback implements ApiCallback2 {
	final PlaylistDetailActivity activity;
	final Sci2Activity sci2Activity;
	final String playlistId;
	final String userId;
	final String uid;
	final LoadingDialog loadingDialog;
	final LoadingDialog dialog;

	/**
	 * PlaylistDetailActivity host; uid and dialog are set to the same values as userId and
	 * loadingDialog, so either field name gives the same value whichever constructor ran.
	 */
	PlaylistCreateCallback(final PlaylistDetailActivity activity, final String playlistId, final String userId, final LoadingDialog loadingDialog) {
		this.activity=activity; this.playlistId=playlistId; this.userId=userId; this.loadingDialog=loadingDialog;
		this.sci2Activity=null; this.uid=userId; this.dialog=loadingDialog;
	}

	/**
	 * Sci2Activity host; activity stays null, which sends both callbacks down the Sci2 branch.
	 */
	PlaylistCreateCallback(final Sci2Activity activity, final String playlistId, final String uid, final LoadingDialog dialog) {
		this.sci2Activity = activity;
		this.playlistId = playlistId;
		this.uid = uid;
		this.dialog = dialog;
		this.activity = null; this.userId = uid; this.loadingDialog = dialog;
	}

	@Override
	public void onFailure(int code, String msg) {
		// The branch is chosen by which host reference is non-null, not by the response code.
		if (sci2Activity != null) {
			Sci2Activity.setFavorite(sci2Activity, !Sci2Activity.isFavorite(sci2Activity));
			Sci2Activity.dismissDialog(dialog);
		} else {
			activity.setOwned(!activity.isOwned());
			PlaylistDetailActivity.dismissDialog(loadingDialog);
		}
		// Code -2 adds a toast (config text 334) on top of the rollback done for every failure.
		if (code == -2) {
			ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
		}

	}

	@Override
	public void onSuccess(int code, String json) {
		if (sci2Activity != null) {
			ToastUtil.showToast(sci2Activity, ConfigHelper.getInstance().getConfigValue(368));
			if (Sci2Activity.isFavorite(sci2Activity)) {
				sci2Activity.favToggle.setMyImageDrawable(327);
			} else {
				sci2Activity.favToggle.setMyImageDrawable(8);
			}
			sci2Activity.favText.setText(Sci2Activity.isFavorite(sci2Activity) ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));
			PlaylistUtils.updateRedPoint(playlistId, playlistId, true, Sci2Activity.isFavorite(sci2Activity));
			final SavePlaylistTask savePlaylistTask = new SavePlaylistTask(this);
			ThreadUtils.scheduleNow(savePlaylistTask);
			// Returning here keeps the Sci2 path out of the code below, which dereferences
			// activity, null for this constructor.
			return;
		}
		ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(368));
		if (activity.isOwned()) {
			activity.playAllButton.setMyImageDrawable(327);
		} else {
			activity.playAllButton.setMyImageDrawable(8);
		}
		activity.followLabel.setText(activity.isOwned() ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));

		PlaylistUtils.updateRedPoint(playlistId, playlistId, true, activity.isOwned());
		// PlaylistCreateRunnable reads callback.activity, so it is created only on this branch,
		// where activity is set.
		ThreadUtils.scheduleNow(new PlaylistCreateRunnable(this));
	}
}
