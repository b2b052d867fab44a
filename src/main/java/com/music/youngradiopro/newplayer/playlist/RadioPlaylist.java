/*
 * Play queue built once from PodcastInfoItem streams, each wrapped as a podcast PlayQueueItem of
 * type 2. It keeps the next URL for callers, reports itself complete and fetches nothing more;
 * apart from the type, it matches LocalMusicPlaylist.
 */
package com.music.youngradiopro.newplayer.playlist;

import com.music.youngradiopro.newplayer.player.podcast.PodcastInfoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class RadioPlaylist extends PlayQueue implements Serializable {
    private final String baseUrl;
    private final String nextUrl;
    private final int serviceId;

    public RadioPlaylist(int serviceId, String baseUrl, String nextUrl, List<PodcastInfoItem> streams, int index) {
        // The items come from a static helper because nothing else can run before super; PlayQueue
        // then copies them and resets an out-of-range index to 0.
        super(index, extractPlaylistItems(streams));
        this.baseUrl = baseUrl;
        this.nextUrl = nextUrl;
        this.serviceId = serviceId;
    }

    // Its items are played from their own address (type 2)
    private static List<PlayQueueItem> extractPlaylistItems(List<PodcastInfoItem> streams) {
        final List<PlayQueueItem> items = new ArrayList<>();
        // An empty streams list gives an empty queue, while a null one throws when iterated.
        for (PodcastInfoItem stream : streams) {
            PlayQueueItem item = new PlayQueueItem(stream);
            item.setId(stream.getId());
            item.setType(2);
            item.setPodcast(true);
            items.add(item);
        }
        return items;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    @Override
    public boolean isComplete() {
        // Always complete, so the queue holds only the items given to the constructor plus any
        // appended later.
        return true;
    }

    @Override
    public void fetch() {
    }
}
