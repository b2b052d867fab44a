/*
 * Builds a play queue whose items are all converted from a list of LocalSong2 when it is
 * constructed, so fetch has nothing to load. Each song becomes a PlayQueueItem through
 * initPlayQueueItem, which picks the item kind from the song's type, whether its local file exists
 * and whether it has a video id. The StreamInfoItem overload looks up download records by id and,
 * if one has status 8, points the item at the downloaded file. Completeness is decided once, from
 * nextUrl, in the constructor.
 */
package com.music.youngradiopro.newplayer.playlist;

import android.text.TextUtils;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.music.youngradiopro.data.bean.DownloadBean;
import com.music.youngradiopro.data.bean.LocalSong2;
import com.music.youngradiopro.data.db.LiteOrmHolder;
import com.music.youngradiopro.newplayer.NewPlayerConstants;
import com.music.youngradiopro.util.ConfigHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public final class PlayQueuePage extends PlayQueue implements Serializable {


    private String baseUrl;
    private String nextUrl;
    private int serviceId;

    private boolean isComplete;

    public PlayQueuePage(final int serviceId,
                         final String baseUrl,
                         final String nextUrl,
                         final List<LocalSong2> streams,
                         final int index) {
        // The conversion is static so it can run before super, and its database queries run on the
        // constructing thread.
        super(index, extractPlaylistItems(streams));

        this.baseUrl = baseUrl;
        this.nextUrl = nextUrl;
        this.serviceId = serviceId;
        // A null or empty nextUrl marks the page complete, and setNextUrl later does not change
        // this flag.
        this.isComplete = nextUrl == null || nextUrl.isEmpty();

    }

    /**
     * Yields one item per song in the same order, and an empty list yields an empty queue.
     */
    private static List<PlayQueueItem> extractPlaylistItems(final List<LocalSong2> streams) {
        final List<PlayQueueItem> streamInfoItems = new ArrayList<>();
        for (LocalSong2 stream : streams) {
            streamInfoItems.add(initPlayQueueItem(stream));
        }
        return streamInfoItems;
    }

    /**
     * Cases are checked in order: type 1 goes through the download lookup, an existing local file
     * gives a podcast item of type 3, a missing video id gives an empty podcast item of type 3,
     * and anything else gives an online item of type 1 without a lookup.
     */
    public static PlayQueueItem initPlayQueueItem(LocalSong2 stream) {
        if (stream.getType() == 1) {
            StreamInfoItem streamInfoItem = new StreamInfoItem();
            streamInfoItem.id = stream.getYoutubeId();
            // The thumbnail is made of a ConfigHelper prefix, the video id and a ConfigHelper
            // suffix.
            streamInfoItem.thumbnailUrl = ConfigHelper.decryptAes("", "") + stream.getYoutubeId() + ConfigHelper.decryptAes("", "");
            streamInfoItem.name = stream.title;
            streamInfoItem.uploaderName = stream.getArtistName();
            streamInfoItem.url = NewPlayerConstants.text + stream.getYoutubeId();
            PlayQueueItem playQueueItem = initPlayQueueItem(streamInfoItem);
            playQueueItem.setId(stream.getYoutubeId());
            playQueueItem.setType(1);
            playQueueItem.setPodcast(false);
            return playQueueItem;
        }
        // The File constructor throws NullPointerException if getAddress returns null.
        File file = new File(stream.getAddress());
        if (file.exists()) {
            // The thumbnail is the file's parent directory plus a suffix from ConfigHelper.
            String filePath = file.getParent() + ConfigHelper.decryptAes("", "");
            StreamInfoItem streamInfoItem = new StreamInfoItem();
            streamInfoItem.id = stream.getYoutubeId();
            streamInfoItem.thumbnailUrl = filePath;
            streamInfoItem.name = stream.title;
            streamInfoItem.uploaderName = stream.getArtistName();
            streamInfoItem.url = stream.getAddress();
            PlayQueueItem playQueueItem = new PlayQueueItem(streamInfoItem);
            playQueueItem.setType(3);
            playQueueItem.setPodcast(true);
            playQueueItem.setId(streamInfoItem.id);
            return playQueueItem;
        }
        // Reached when there is no local file and no video id, so the item has an empty url,
        // thumbnail and id but is still flagged as a podcast.
        if (TextUtils.isEmpty(stream.getYoutubeId())) {
            StreamInfoItem streamInfoItem = new StreamInfoItem();
            streamInfoItem.id = "";
            streamInfoItem.thumbnailUrl = "";
            streamInfoItem.name = stream.title;
            streamInfoItem.uploaderName = stream.getArtistName();
            streamInfoItem.url = "";
            PlayQueueItem playQueueItem = new PlayQueueItem(streamInfoItem);
            playQueueItem.setType(3);
            playQueueItem.setPodcast(true);
            playQueueItem.setId(streamInfoItem.id);
            return playQueueItem;
        }
        // The song has a video id and no local file, so the url is built like the type 1 case, but
        // no download record is checked.
        StreamInfoItem streamInfoItem = new StreamInfoItem();
        streamInfoItem.id = stream.getYoutubeId();
        streamInfoItem.thumbnailUrl = ConfigHelper.decryptAes("", "") + stream.getYoutubeId() + ConfigHelper.decryptAes("", "");
        streamInfoItem.name = stream.title;
        streamInfoItem.uploaderName = stream.getArtistName();
        streamInfoItem.url = NewPlayerConstants.text + stream.getYoutubeId();
        PlayQueueItem playQueueItem = new PlayQueueItem(streamInfoItem);
        playQueueItem.setId(stream.getYoutubeId());
        playQueueItem.setType(1);
        playQueueItem.setPodcast(false);
        return playQueueItem;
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

    /**
     * stream.getId() + "" turns a null id into the text "null" for the query. If both queries
     * return rows, the first row of beans is used because it is assigned last.
     */
    public static PlayQueueItem initPlayQueueItem(StreamInfoItem stream) {
        List<DownloadBean> beans = LiteOrmHolder.getInstance()
                .query(QueryBuilder.create(DownloadBean.class)
                        .whereIn("youtube_id", stream.getId() + "")
        );
        List<DownloadBean> beans2 = LiteOrmHolder.getInstance()
                .query(QueryBuilder.create(DownloadBean.class)
                        .whereIn("youtube_id", stream.getId() + "")
                );
        DownloadBean downloadBean = null;
        if (beans2 != null && beans2.size() > 0) {
            downloadBean = beans2.get(0);
        }
        if (beans != null && beans.size() > 0) {
            downloadBean = beans.get(0);
        }

        if (downloadBean != null && downloadBean.getYoutubeId() != null) {

            // Status 8 switches to the downloaded copy: the name comes from the file name and the
            // url from the stored address. The thumbnail becomes the parent directory with a
            // suffix, or empty if the file is gone. Setting the podcast flag makes getStream pass
            // a null url to the loader.
            if (downloadBean.getDownStatus() == 8) {
                stream.name = downloadBean.getFileName();
                stream.url = downloadBean.getAddress();
                File file = new File(downloadBean.getAddress());
                if (file.exists()) {
                    stream.thumbnailUrl = file.getParent() + ConfigHelper.decryptAes("", "");
                } else {
                    stream.thumbnailUrl = "";
                }
                PlayQueueItem item = new PlayQueueItem(stream);
                item.setPodcast(true);
                item.setType(1);
                item.setId(stream.getId());
                return item;
            }
        }
        // With no matching record, or one whose status is not 8, the item keeps the online url and
        // is not marked as a podcast.
        PlayQueueItem item = new PlayQueueItem(stream);
        item.setPodcast(false);
        item.setType(1);
        item.setId(stream.getId());
        return item;
    }

    @Override
    public void fetch() {
        //事实上，这个页面的构建中已经把数据都给完，不需要在进行数据加载
    }


}
