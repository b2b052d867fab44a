/*
 * Checks and records song entries as DownloadVideoBean rows in the LiteOrm database reached
 * through LiteOrmHolder. A row is keyed by its youtube_id, which is a song id followed by a type
 * suffix taken from ConstantStrings.decryptAes. The lookups build the same kind of key and query
 * for rows with that youtube_id. saveSongs builds one bean per Song and passes the list to
 * DownloadManager2.addItems together with the started activity.
 */
package com.music.youngradiopro.util;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.base.App;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.db.LiteOrmHolder;

import java.util.ArrayList;
import java.util.List;

public class SongCacheUtil {
    public static boolean isSongSaved(String songId) {
        String qqqid = songId + ConstantStrings.decryptAes("", "");
        String qqidd = songId + ConstantStrings.decryptAes("", "");
        // Each query matches rows whose youtube_id equals the id plus a suffix, and finding either
        // one counts as saved.
        ArrayList<DownloadVideoBean> audioList = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", qqqid));
        ArrayList<DownloadVideoBean> videoList = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", qqidd));
        if (audioList != null && audioList.size() > 0) {
            return true;
        } else if (videoList != null && videoList.size() > 0) {
            return true;
        }
        return false;
    }

    public static boolean isSongCached(String songId) {
        String qrid = songId + ConstantStrings.decryptAes("", "");
        // A single suffixed key is checked here; true means at least one row matched.
        ArrayList<DownloadVideoBean> audioList = LiteOrmHolder.getInstance().query(QueryBuilder.create(DownloadVideoBean.class).whereIn("youtube_id", qrid));
        if (audioList != null && audioList.size() > 0) {
            return true;
        }
        return false;
    }

    public static void saveSongs(String type, List<Song> apiSongResponseArrayList) {
        ArrayList<DownloadVideoBean> songList = new ArrayList<>();
        for (int i = 0; i < apiSongResponseArrayList.size(); i++) {
            Song data = apiSongResponseArrayList.get(i);
            DownloadVideoBean song = new DownloadVideoBean();
            // The audio flag and the suffixed youtube id are set only when the song has a
            // non-empty youtube_id. Otherwise the bean keeps its default id.
            if (data.youtube_id != null && data.youtube_id.length() > 0) {
                song.setAudio(true);
                song.setYoutubeId(data.youtube_id + type);
            }
            song.setFileName(data.song_name);
            song.setIsfree(false);
            song.setVideofrom(0);
            // The type is compared case-insensitively with two suffixes and the first match wins.
            // A type that matches neither leaves isAudio and videoFormat as set above or by the
            // bean defaults.
            if (type.equalsIgnoreCase(ConstantStrings.decryptAes("", ""))) {
                song.isAudio = true;
                song.videoFormat = 0;
            } else if (type.equalsIgnoreCase(ConstantStrings.decryptAes("", ""))) {
                song.isAudio = false;
                song.videoFormat = 3;
            }
            songList.add(song);
        }
        // The whole list is passed in one call, even when it is empty.
        DownloadManager2.getInstance().addItems(songList, App.getStartedActivity());
    }

    public static String audioTypeTag = ConstantStrings.decryptAes("", "");
    public static String videoTypeTag = ConstantStrings.decryptAes("", "");
}
