/*
 * Consumer that feeds each JsonObject element, together with the collector and time-ago parser
 * captured at construction, to the static YoutubePlaylistExtractor.d.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Consumer;

import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;

public final class PlaylistItemsConsumer implements Consumer {
    public final StreamInfoItemsCollector collector;
    public final TimeAgoParser timeAgoParser;

    /**
     * Only the references are stored, so every accepted element works against the same collector
     * and parser objects.
     */
    public PlaylistItemsConsumer(StreamInfoItemsCollector collector, TimeAgoParser timeAgoParser) {
        this.collector = collector;
        this.timeAgoParser = timeAgoParser;
    }

    @Override
    public final void accept(Object obj) {
        YoutubePlaylistExtractor.d(this.collector, this.timeAgoParser, (JsonObject) obj);
    }
}
