package com.music.youngradiopro.ui.activity;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.PlaylistUtils;

import analytics.ThreadUtils;
import analytics.ToastUtils;

class PlaylistCreateCallback implements ApiCallback2 {
	final PlaylistDetailActivity activity;
	final String playlistId;
	final String userId;
	final LoadingDialog loadingDialog;

	PlaylistCreateCallback(final PlaylistDetailActivity activity, final String playlistId, final String userId, final LoadingDialog loadingDialog) {
		this.activity=activity; this.playlistId=playlistId; this.userId=userId; this.loadingDialog=loadingDialog;
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.setOwned(!activity.isOwned());
		PlaylistDetailActivity.dismissDialog(loadingDialog);
		if (code == -2) {
			ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(334));
		}

	}

	@Override
	public void onSuccess(int code, String json) {
		ToastUtils.showShortToast(ConfigHelper.getInstance().getConfigValue(368));
		if (activity.isOwned()) {
			activity.playAllButton.setMyImageDrawable(327);
		} else {
			activity.playAllButton.setMyImageDrawable(8);
		}
		activity.followLabel.setText(activity.isOwned() ? ConfigHelper.getInstance().getConfigValue(237) : ConfigHelper.getInstance().getConfigValue(410));

		PlaylistUtils.updateRedPoint(playlistId, playlistId, true, activity.isOwned());
		ThreadUtils.scheduleNow(new PlaylistCreateRunnable(this));
	}
}
