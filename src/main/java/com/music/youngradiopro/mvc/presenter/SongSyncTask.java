/*
 * Mirrors a successful server change into the local favorite-song table off the UI thread. Each
 * Song becomes a FavoriteSongBean for the user. Mode 0 deletes those beans, mode 1 inserts them,
 * and other modes skip the database. FAVORITES_CHANGED is broadcast and the dialog hidden in every
 * case, then SongSyncDoneTask is posted to the UI thread.
 */
package com.music.youngradiopro.mvc.presenter;

import analytics.ThreadUtils;

import database.FavoriteSongDao;
import app.lifecycle.LocalBroadcastHelper;

import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.common.EventCodes;
import com.music.youngradiopro.mvc.model.FavoriteSongBean;

import java.util.ArrayList;
import java.util.List;

class SongSyncTask implements Runnable {
    final SongSyncCallback callback;

    SongSyncTask(SongSyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        //先保存
        List<FavoriteSongBean> videoList = new ArrayList<FavoriteSongBean>();
        for (Object obj : callback.songs) {
            Song song = (Song) obj;
            FavoriteSongBean song3 = new FavoriteSongBean();

            song3.uid = callback.user.uid;
            song3.expandStr = "";
            song3.id = -12345L;
            song3.youtube_id = song.youtube_id;
            song3.album_name = song.album_name;
            song3.artist_name = song.artist_name;
            song3.length = 0;
            try {
                // A non-numeric order becomes 0, e.g. "3" gives 3 and "x" gives 0.
                song3.order = Integer.parseInt(song.order);
            } catch (Exception e) {
                song3.order = 0;
            }
            song3.song_name = song.song_name;
            videoList.add(song3);
        }
        //更新数据库
        if (callback.mode == 0) {
            FavoriteSongDao.deleteBeans(videoList);
        } else if (callback.mode == 1) {
            FavoriteSongDao.insertAll(videoList);
        }

        //发送更新通知
        LocalBroadcastHelper.sendLocalBroadcast(EventCodes.FAVORITES_CHANGED);
        //隐藏弹出框
        PlaylistSyncPresenter.hideLoading(callback.loadingDialog);

        ThreadUtils.runOnUiThread(new SongSyncDoneTask(this));
    }
}
