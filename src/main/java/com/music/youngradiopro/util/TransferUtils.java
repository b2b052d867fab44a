/*
 * Converts YouTube list response items into the app's Song objects. ytbSongListToLSongList maps
 * each item in order through ytbSongToSongList.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.YoutubeListResponse;

import java.util.ArrayList;
import java.util.List;

public class TransferUtils {
    /**
     * youtube list转换
     */
    public static List<Song> ytbSongListToLSongList(List<YoutubeListResponse.ItemsBean> lisYoutubeMic) {
        // Null input returns null rather than an empty list. Otherwise the result always has the
        // input's size, and items without a snippet become null entries.
        List<Song> mlistYoutubeToSong = null;
        if (lisYoutubeMic != null) {
            mlistYoutubeToSong = new ArrayList<>();
            for (int i = 0; i < lisYoutubeMic.size(); i++) {
                mlistYoutubeToSong.add(ytbSongToSongList(lisYoutubeMic.get(i)));
            }
        }

        return mlistYoutubeToSong;
    }

    /**
     * youtubeBean转换Song
     */
    public static Song ytbSongToSongList(YoutubeListResponse.ItemsBean mSong) {
        Song song = null;
        // The snippet title becomes the first Song argument and the video id the last. The three
        // middle arguments are empty strings, and a missing title or video id becomes "".
        if (mSong != null && mSong.getSnippet() != null) {
            String author = "";
            if (mSong.getSnippet() != null && mSong.getSnippet().getTitle() != null) {
                author = mSong.getSnippet().getTitle();
            }
            String videoId = "";
            if (mSong.getContentDetails() != null && mSong.getContentDetails().getVideoId() != null) {
                videoId = mSong.getContentDetails().getVideoId();
            }

            song = new Song(author, "", "", "", videoId);
        }
        return song;
    }
}
