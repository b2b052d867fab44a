/*
 * Runs off the UI thread after the server accepts new album songs, and mirrors that change locally
 * in one of two ways. When the flag keyed by the current uid and the album id is set, the songs
 * are appended as PlaylistSongBean rows, and updatePlaylistSongs recomputes the count. Otherwise
 * only the playlist row's count is raised, and PlaylistCreatedTask is posted to the UI thread to
 * show a toast and fetch the server's count.
 */
package com.music.youngradiopro.mvc.presenter;

import analytics.ThreadUtils;

import app.database.PlaylistDao;

import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.mvc.helper.SyncHelper;
import com.music.youngradiopro.mvc.model.PlaylistSongBean;
import com.music.youngradiopro.mvc.model.PlaylistBean;
import com.music.youngradiopro.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

class PlaylistCreateTask implements Runnable {
    final PlaylistCreateCallback callback;

    PlaylistCreateTask(PlaylistCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (SyncHelper.isPairFlagSet(SyncHelper.getCurrentUid(), callback.playlist.albumId)) {
            List<PlaylistSongBean> videoList = new ArrayList<PlaylistSongBean>();
            for (Object obj : callback.songs) {
                Song song = (Song) obj;
                PlaylistSongBean song3 = new PlaylistSongBean();
                song3.uid = SyncHelper.getCurrentUid();
                song3.playlist_id = callback.playlist.albumId;
                song3.youtube_id = song.youtube_id;
                song3.id = song.id;
                song3.album_name = song.album_name;
                song3.artist_name = song.artist_name;
                song3.length = 0;
                try {
                    // A non-numeric order is swallowed and order keeps whatever the new bean
                    // already held. SongSyncTask instead sets 0 in that case.
                    song3.order = Integer.parseInt(song.order);
                } catch (Exception e) {
                }
                song3.song_name = FileUtils.getTitleFromFileName(song.song_name);
                song3.expandStr = "";
                videoList.add(song3);
            }
            PlaylistSyncPresenter.updatePlaylistSongs(SyncHelper.getCurrentUid(), callback.playlist.albumId, videoList);
            PlaylistSyncPresenter.hideLoading(callback.loadingDialog);
            // Returning here skips the success toast and the server count refresh that the other
            // branch starts.
            return;
        }

        // The row is rewritten as a self-created playlist (type 2) with a provisional count of
        // numOfSongs plus the added songs, e.g. 10 + 3 = 13. PlaylistCreatedTask later asks the
        // server for the real count.
        PlaylistBean playlistBean = new PlaylistBean();
        playlistBean.uid = callback.user.uid;
        playlistBean.playlistType = 2;
        playlistBean.playlist_id = callback.playlist.albumId;
        playlistBean.name = FileUtils.getTitleFromFileName(callback.playlist.name);
        playlistBean.cover = callback.playlist.cover;
        //更新音乐数字
        playlistBean.songs_cnts = callback.playlist.numOfSongs + callback.songs.size();
        //更新这条数据
        PlaylistDao.update(playlistBean);
        PlaylistSyncPresenter.hideLoading(callback.loadingDialog);
        ThreadUtils.runOnUiThread(new PlaylistCreatedTask(this, playlistBean));
    }
}
