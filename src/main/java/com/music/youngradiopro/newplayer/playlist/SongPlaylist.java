/*
 * Turns mixed song sources into PlayQueueItems for a PlayQueue that starts at a given index.
 * SongBeans from the song lists and StreamInfoItems from a playlist factory pass through
 * initPlayQueueItem. There, a finished download in the LiteOrm table or an existing local file
 * replaces the video URL with a stored file path. The paging fields are only stored, and
 * completeness is fixed once in the constructor.
 */
package com.music.youngradiopro.newplayer.playlist;

import android.text.TextUtils;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.data.bean.SongBean;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.newplayer.UrlConstants;
import com.music.youngradiopro.util.AppStrings;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public final class SongPlaylist extends PlayQueue implements Serializable {


    public SongPlaylist(int serviceId, String baseUrl, String nextUrl, List<?> streams, int index) {
        super(index, extractPlaylistItems(streams));

        this.baseUrl = baseUrl;
        this.nextUrl = nextUrl;
        this.serviceId = serviceId;
        // The list is complete when there is no further page: a nextUrl of null or "" gives true,
        // and any other string gives false. setNextUrl leaves this flag unchanged.
        this.isComplete = nextUrl == null || nextUrl.isEmpty();
    }

    // PlaylistFactory hands in StreamInfoItems, the song lists SongBeans
    private static List<PlayQueueItem> extractPlaylistItems(final List<?> items) {
        final List<PlayQueueItem> streams = new ArrayList<>();
        // Anything that is not a SongBean is cast to StreamInfoItem, so a list holding another
        // type throws ClassCastException. Input order and count are kept one to one.
        for (final Object item : items)
            streams.add(item instanceof SongBean ? initPlayQueueItem((SongBean) item) : initPlayQueueItem((StreamInfoItem) item));
        return streams;
    }

    /**
     * Chooses one of three shapes from the bean's type and stored address. Type 1 becomes an
     * online video. Any other type becomes a local song, which falls back to an online video or to
     * an empty placeholder when the file is missing.
     */
    public static PlayQueueItem initPlayQueueItem(SongBean item) {
        if (item.getType() == 1) {
            StreamInfoItem streamInfoItem = new StreamInfoItem();
            streamInfoItem.id = item.getYoutubeId();
            streamInfoItem.thumbnailUrl = AppStrings.decode("", "")
                    + item.getYoutubeId() + AppStrings.decode("", "");
            streamInfoItem.name = item.title;
            streamInfoItem.uploaderName = item.getArtistName();
            streamInfoItem.url = UrlConstants.VIDEO_URL_PREFIX + item.getYoutubeId();
            // Going through the StreamInfoItem overload lets a completed download with the same id
            // swap in its local file name, path and thumbnail. The setters after it then force
            // type 1 and podcast false, replacing the true that branch sets.
            PlayQueueItem playQueueItem = initPlayQueueItem(streamInfoItem);
            playQueueItem.setId(item.getYoutubeId());
            playQueueItem.setType(1);
            playQueueItem.setPodcast(false);
            return playQueueItem;
        } else {
            // The File constructor throws NullPointerException for a null address, so beans of any
            // type other than 1 need an address string.
            File file = new File(item.getAddress());
            if (file.exists()) {
                // The thumbnail path is built from the audio file's parent directory followed by a
                // decoded suffix.
                String path = file.getParent() + AppStrings.decode("", "");
                StreamInfoItem streamInfoItem = new StreamInfoItem();
                streamInfoItem.id = item.getYoutubeId();
                streamInfoItem.thumbnailUrl = path ;
                streamInfoItem.name =  item.title;
                streamInfoItem.uploaderName = item.getArtistName();
                streamInfoItem.url = item.getAddress();
                PlayQueueItem playQueueItem = new PlayQueueItem(streamInfoItem);
                playQueueItem.setType(3);
                playQueueItem.setPodcast(true);
                playQueueItem.setId(streamInfoItem.id);
                return playQueueItem;
            } else {
                // A missing file with no YouTube id leaves nothing to play, so the item gets an
                // empty id, thumbnail and url and keeps only the title and artist.
                if (TextUtils.isEmpty(item.getYoutubeId())) {
                    StreamInfoItem streamInfoItem = new StreamInfoItem();
                    streamInfoItem.id = "";
                    streamInfoItem.thumbnailUrl = "";
                    streamInfoItem.name = item.title;
                    streamInfoItem.uploaderName = item.getArtistName();
                    streamInfoItem.url = "";
                    PlayQueueItem playQueueItem = new PlayQueueItem(streamInfoItem);
                    playQueueItem.setType(3);
                    playQueueItem.setPodcast(true);
                    playQueueItem.setId(streamInfoItem.id);
                    return playQueueItem;
                }
            }
            // A missing file that still has a YouTube id is rebuilt as an online video, like the
            // type-1 branch but without the download lookup.
            StreamInfoItem streamInfoItem = new StreamInfoItem();
            streamInfoItem.id = item.getYoutubeId();
            streamInfoItem.thumbnailUrl = AppStrings.decode("", "")
                    + item.getYoutubeId() + AppStrings.decode("", "");
            streamInfoItem.name = item.title;
            streamInfoItem.uploaderName = item.getArtistName();
            streamInfoItem.url = UrlConstants.VIDEO_URL_PREFIX + item.getYoutubeId();
            PlayQueueItem playQueueItem = new PlayQueueItem(streamInfoItem);
            playQueueItem.setId(item.getYoutubeId());
            playQueueItem.setType(1);
            playQueueItem.setPodcast(false);
            return playQueueItem;
        }
    }

    public String getNextUrl() {
        return nextUrl;
    }

    @Override
    public boolean isComplete() {
        return isComplete;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    private String baseUrl;
    private String nextUrl;
    private int serviceId;
    private boolean isComplete;



    public static PlayQueueItem initPlayQueueItem(StreamInfoItem item) {
        // Both queries select DownloadBean rows whose youtube_id equals the item id as text, so a
        // null id is matched as the string "null".
        ArrayList arrayList = LiteOrmHolder.getInstance()
                .query(QueryBuilder.create(DownloadBean.class).whereIn("youtube_id", item.getId() + ""));
        ArrayList arrayList2 = LiteOrmHolder.getInstance()
                .query(QueryBuilder.create(DownloadBean.class).whereIn("youtube_id", item.getId() + ""));
        DownloadBean downloadBean = null;
        if (arrayList2 != null && arrayList2.size() > 0) {
            downloadBean = (DownloadBean) arrayList2.get(0);
        }
        // When rows exist, the first row of arrayList is used and replaces any row picked from
        // arrayList2.
        if (arrayList != null && arrayList.size() > 0) {
            downloadBean = (DownloadBean) arrayList.get(0);
        }
        // A finished download (status 8) is played from the local file
        if (downloadBean != null && downloadBean.getYoutubeId() != null && downloadBean.getDownStatus() == 8) {
            // The passed-in item is changed in place, so any caller holding it also sees the local
            // file name and path.
            item.name = downloadBean.getFileName();
            item.url = downloadBean.getAddress();
            File file = new File(downloadBean.getAddress());
            if (file.exists()) {
                // If the file is gone, the thumbnail is blanked but url still points at the stored
                // address.
                item.thumbnailUrl = file.getParent() + AppStrings.decode("", "");
            } else {
                item.thumbnailUrl = "";
            }

            PlayQueueItem playQueueItem = new PlayQueueItem(item);
            playQueueItem.setPodcast(true);
            playQueueItem.setType(1);
            playQueueItem.setId(item.getId());
            return playQueueItem;
        }
        // With no finished download, the item stays as given and is marked as an online video.
        PlayQueueItem playQueueItem = new PlayQueueItem(item);
        playQueueItem.setPodcast(false);
        playQueueItem.setType(1);
        playQueueItem.setId(item.getId());
        return playQueueItem;
    }

    @Override
    public void fetch() {

    }
}
