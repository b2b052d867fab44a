/*
 * Handles the server reply to a cloud playlist creation request that also carries songs to add.
 * Both callbacks first hide the loading dialog. A reply counts as success only when it parses into
 * a CloudPlaylistBean whose data has a non-empty playlist_id; AddSongsTask is then handed to
 * ThreadUtils.execute to record the playlist and add the songs. Every other outcome shows the same
 * configured message, logs the action with third argument "1" and calls
 * operationCallback.onFailure.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.text.TextUtils;

import com.music.youngradiopro.mvc.common.ApiCallback2;
import com.music.youngradiopro.mvc.model.CloudPlaylistBean;
import com.music.youngradiopro.ui.dialogs.LoadingDialog;

import java.util.List;

import analytics.JsonUtils;
import analytics.ThreadUtils;
class AddSongsCallback implements ApiCallback2 {
  final LoadingDialog loadingDialog;
  final String playlistName;
  final String token;
  final PlaylistUtils.OperationCallback operationCallback;
  final Context context;
  /**
   * Raw list passed on untouched; AddSongsTask reads it and the other fields after this callback
   * has returned, so they must stay valid until then.
   */
  final List songs;

  AddSongsCallback(LoadingDialog loadingDialog, String playlistName, String token, PlaylistUtils.OperationCallback operationCallback, Context context, List songs) {
    this.loadingDialog = loadingDialog;
    this.playlistName = playlistName;
    this.token = token;
    this.operationCallback = operationCallback;
    this.context = context;
    this.songs = songs;
  }

  @Override
  public void onFailure(int code, String res) {
    PlaylistUtils.hideLoadingDialog(loadingDialog);
    AnalyticsUtils.logPlaylistAction("2", "1",
        "1", playlistName);
    ToastUtil.show(ConfigHelper.getInstance().getConfigValue(121));
    operationCallback.onFailure();
  }

  @Override
  public void onSuccess(int code, String res) {
    PlaylistUtils.hideLoadingDialog(loadingDialog);

    CloudPlaylistBean response = JsonUtils.fromJson(res, CloudPlaylistBean.class);
    if (response != null) {
      CloudPlaylistBean.DataBean data = response.data;
      if (data != null
          && !TextUtils.isEmpty(data.playlist_id)) {
        ToastUtil.show(ConfigHelper.getInstance().getConfigValue(40));
        AnalyticsUtils.logPlaylistAction("2", "1",
            "2", playlistName);
        ThreadUtils.execute(new AddSongsTask(this, response));
        return;
      }
    }
    ToastUtil.show(ConfigHelper.getInstance().getConfigValue(121));
    operationCallback.onFailure();

    AnalyticsUtils.logPlaylistAction("2", "1",
        "1", playlistName);
  }
}
