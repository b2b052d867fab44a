/*
 * Consumer binding an extractor, a list and a text value at construction, then passing them with
 * each String element to YoutubeChannelExtractor.i.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;
import java.util.function.Consumer;

public final class ChannelNameConsumer implements Consumer {
    public final YoutubeChannelExtractor extractor;
    public final List list;
    public final String text;

    public ChannelNameConsumer(YoutubeChannelExtractor extractor, List list, String text) {
        this.extractor = extractor;
        this.list = list;
        this.text = text;
    }

    @Override
    public final void accept(Object obj) {
        // The captured text comes before the element in the argument list, so the two strings must
        // not be swapped.
        YoutubeChannelExtractor.i(this.extractor, this.list, this.text, (String) obj);
    }
}
