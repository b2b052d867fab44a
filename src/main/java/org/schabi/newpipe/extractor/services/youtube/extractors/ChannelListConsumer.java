/*
 * Consumer that hands each String element, together with the extractor and list captured at
 * construction, to the static YoutubeChannelExtractor.d.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;
import java.util.function.Consumer;

public final class ChannelListConsumer implements Consumer {
    public final YoutubeChannelExtractor extractor;
    public final List list;

    public ChannelListConsumer(YoutubeChannelExtractor extractor, List list) {
        this.extractor = extractor;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        // An element that is not a String fails the cast with ClassCastException before any call
        // is made.
        YoutubeChannelExtractor.d(this.extractor, this.list, (String) obj);
    }
}
