/*
 * Converts stored beans into sync payload shapes: finished downloads become LocalSong entries for
 * one media group, and YouTube playlists or channels become JSON array text built through the
 * shared linkBean. All three public methods return null for a null or empty input.
 */
package com.music.youngradiopro.util;

import com.google.gson.Gson;
import com.music.youngradiopro.data.bean.DownloadVideoBean;
import com.music.youngradiopro.data.bean.LocalSong;
import com.music.youngradiopro.data.bean.PlaylistLinkBean;
import com.music.youngradiopro.data.bean.YtbChannel;
import com.music.youngradiopro.data.bean.YtbPlayList;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sync payload conversions of AppLocalDataSource, the same as MusicDataConverter's for its beans.
 */
public class SyncUtils {

    // Finished downloads (status 8) of the group that type names: 3 audio, 4 audio from source 2, 5/6 video.
    public static List<LocalSong> fileToLocalSong3(List<DownloadVideoBean> items, int type) {
        if (items == null || items.size() == 0) return null;
        List<LocalSong> localSongs = new ArrayList<>();
        // The caller's list is reversed in place before filtering. The output therefore runs from
        // the last input item to the first, and the caller's own list stays reversed afterwards.
        Collections.reverse(items);
        for (DownloadVideoBean item : items) {
            if (item.getDownStatus() != 8) continue;
            // For type 4, only audio with videofrom 2 passes. An audio item from source 2 is
            // skipped for type 3, and no audio passes for type 5 or 6.
            boolean matches = item.isAudio()
                    ? (item.getVideofrom() != 2 && type == 3) || (item.getVideofrom() == 2 && type == 4)
                    : type == 5 || type == 6;
            if (matches) {
                LocalSong localSong = new LocalSong();
                localSong.setFileName(item.getFileName());
                localSong.setAbsPath(item.getAddress());
                localSong.setMusicId(item.getYoutubeId());
                localSong.setnId(item.getId());
                localSongs.add(localSong);
            }
        }
        // A non-empty input with no matching item yields an empty list, not null.
        return localSongs;
    }

    public static String ytbListToSyncYtbListBean(List<YtbPlayList> list) {
        if (list == null || list.size() <= 0) return null;
        JSONArray jsonArray = new JSONArray();
        for (YtbPlayList p : list) {
            // Each bean becomes a JSON string first, so the array holds string elements containing
            // escaped JSON, not nested objects.
            jsonArray.put(new Gson().toJson(linkBean(p.playlistId, p.url, p.title)));
        }
        return jsonArray.toString();
    }

    public static String ytbChanToSyncYtbListBean(List<YtbChannel> list) {
        if (list == null || list.size() <= 0) return null;
        JSONArray jsonArray = new JSONArray();
        for (YtbChannel c : list) {
            jsonArray.put(new Gson().toJson(linkBean(c.playlistId, c.url, c.title)));
        }
        return jsonArray.toString();
    }

    private static PlaylistLinkBean linkBean(String playlistId, String url, String title) {
        PlaylistLinkBean bean = new PlaylistLinkBean();
        // Appending "" turns a null field into the text "null".
        bean.setYoutube_link(playlistId + "");
        bean.setCover(url + "");
        bean.setTitle(title + "");
        return bean;
    }
}
