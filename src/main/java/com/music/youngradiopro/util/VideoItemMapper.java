/*
 * Converts playlist API items into Song objects, either one at a time or as a whole list. Missing
 * titles or video ids become empty strings instead of null. Items without a snippet map to null.
 */
package com.music.youngradiopro.util;

import com.music.youngradiopro.data.bean.Song;
import com.music.youngradiopro.data.bean.PlaylistResponse;

import java.util.ArrayList;
import java.util.List;

public class VideoItemMapper {

    /**
     * Mapper for converting PlaylistResponse.ItemsBean to Song
     */
    public static List<Song> toVideoItems(List<PlaylistResponse.ItemsBean> playlistItems) {
        // Null input gives null and an empty list gives an empty list. Otherwise the result keeps
        // the input's size and order.
        if (playlistItems == null) {
            return null;
        }

        List<Song> videoItems = new ArrayList<>();
        for (int i = 0; i < playlistItems.size(); i++) {
            PlaylistResponse.ItemsBean item = playlistItems.get(i);
            // An item that is null or has no snippet adds a null entry, so callers must tolerate
            // nulls in the result.
            Song videoItem = toVideoItem(item);
            videoItems.add(videoItem);
        }
        return videoItems;
    }

    /**
     * Mapper for converting single PlaylistResponse.ItemsBean to Song
     */
    public static Song toVideoItem(PlaylistResponse.ItemsBean playlistItem) {
        if (playlistItem == null || playlistItem.getSnippet() == null) {
            return null;
        }

        // A null title becomes "" so Song never receives a null title.
        String title = playlistItem.getSnippet().getTitle() != null
                ? playlistItem.getSnippet().getTitle()
                : "";

        // Stays "" when contentDetails or its video id is missing.
        String videoId = "";
        if (playlistItem.getContentDetails() != null &&
                playlistItem.getContentDetails().getVideoId() != null) {
            videoId = playlistItem.getContentDetails().getVideoId();
        }

        // Only the title and videoId come from the item, and the three middle arguments are always
        // "".
        return new Song(title, "", "", "", videoId);
    }
}
