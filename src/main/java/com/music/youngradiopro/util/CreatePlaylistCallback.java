/*
 * Server-reply handler for creating an empty cloud playlist, used by
 * PlaylistUtils.loadFavoriteGroup. It mirrors AddSongsCallback but has no songs and no
 * OperationCallback, so a failure only logs and shows a configured message. A reply is a success
 * only when it parses to a CloudPlaylistBean with data and a non-empty playlist_id;
 * CreateResultTask is then given to ThreadUtils.execute.
 */
package com.music.youngradiopro.util;

import android.text.TextUtils;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.model.CloudPlaylistBean;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;

import analytics.JsonUtils;
import analytics.ThreadUtils;
class CreatePlaylistCallback implements ApiCallback2 {
  final LoadingDialog loadingDialog;
  final String playlistName;
  /**
   * Sync token read from preferences by the caller; CreateResultTask passes it on to
   * SyncHelper.createPlaylist.
   */
  final String token;

  CreatePlaylistCallback(
      LoadingDialog loadingDialog, String playlistName, String token) {
    this.loadingDialog = loadingDialog;
    this.playlistName = playlistName;
    this.token = token;
  }

  @Override
  public void onFailure(int code, String msg) {
    PlaylistUtils.hideLoadingDialog(this.loadingDialog);
    AnalyticsUtils.logPlaylistAction("2", "1",
        "1", this.playlistName);
    ToastUtil.show(ConfigHelper.getInstance().getConfigValue(121));
  }

  @Override
  public void onSuccess(int code, String res) {
    PlaylistUtils.hideLoadingDialog(this.loadingDialog);

    CloudPlaylistBean response = JsonUtils.fromJson(res, CloudPlaylistBean.class);
    if (response != null) {
      CloudPlaylistBean.DataBean data = response.data;
      if (data != null
          && !TextUtils.isEmpty(data.playlist_id)) {
        ToastUtil.show(ConfigHelper.getInstance().getConfigValue(40));
        AnalyticsUtils.logPlaylistAction("2", "1",
            "2", this.playlistName);
        ThreadUtils.execute(new CreateResultTask(this, response));
        return;
      }
    }
    ToastUtil.show(ConfigHelper.getInstance().getConfigValue(121));
    AnalyticsUtils.logPlaylistAction("2", "1",
        "1", this.playlistName);
  }
}
