/*
 * Consumer that commits each YoutubeStreamInfoItemExtractor into one held
 * StreamInfoItemsCollector, so a forEach can feed that collector; the field keeps a reference to
 * the caller's collector, so items land in the caller's instance.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Consumer;

import org.schabi.newpipe.extractor.stream.StreamInfoItemsCollector;

public final class r0_2 implements Consumer {
    public final StreamInfoItemsCollector b;

    public r0_2(StreamInfoItemsCollector streamInfoItemsCollector) {
        this.b = streamInfoItemsCollector;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object youtubeStreamInfoItemExtractor) {
        this.b.commit((YoutubeStreamInfoItemExtractor) youtubeStreamInfoItemExtractor);
    }

}
