/*
 * Runs on the UI thread after PlaylistCreateTask has updated the playlist row. It shows the config
 * text keyed 67, then calls refreshPlaylistSongCount, which overwrites songs_cnts on the same bean
 * with the number of songs the server returns.
 */
package com.music.youngradiopro.mvc.presenter;

import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.util.ConfigHelper;
import com.music.youngradiopro.util.ToastUtil;

class PlaylistCreatedTask implements Runnable {
    final PlaylistCreateTask task;
    final PlaylistBean playlistBean;

    PlaylistCreatedTask(PlaylistCreateTask task, PlaylistBean playlistBean) {
        this.task = task;
        this.playlistBean = playlistBean;
    }

    @Override
    public void run() {
        ToastUtil.show(task.callback.context, ConfigHelper.getInstance().getConfigValue(67));
        //更新歌单歌曲数量
        PlaylistSyncPresenter.refreshPlaylistSongCount(playlistBean);
    }
}
