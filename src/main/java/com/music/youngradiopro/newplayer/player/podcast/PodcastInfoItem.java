/*
 * Holds one podcast entry on top of the extractor's InfoItem and adds public fields for id,
 * description, uploader, view count, duration, upload date and stream type.
 */
package com.music.youngradiopro.newplayer.player.podcast;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

public class PodcastInfoItem extends InfoItem  {

    public String id;

    public String description;
    public String uploader_name;
    public long view_count;
    public long duration;
    public String upload_date;
    public StreamType stream_type;

    public PodcastInfoItem(InfoItem.InfoType infoType, int serviceId, String name, String thumbnailUrl) {
        super(infoType, serviceId, name, thumbnailUrl);
        // Both constructors start view_count and duration at -1, so an unfilled count or length
        // can be told apart from a real zero.
        view_count = -1;
        duration = -1;
    }
    public PodcastInfoItem() {
        view_count = -1;
        duration = -1;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
