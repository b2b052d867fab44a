/*
 * Consumer carrying a query string and one MultiInfoItemsCollector; each accepted JsonObject is
 * forwarded with both to YoutubeMusicSearchExtractor.f, so every element of a forEach is handled
 * against the same query and collector.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Consumer;

import org.schabi.newpipe.extractor.MultiInfoItemsCollector;

public final class u0_2 implements Consumer {
    public final String b;
    public final MultiInfoItemsCollector c;

    public u0_2(String query, MultiInfoItemsCollector collector) {
        this.b = query;
        this.c = collector;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object videoRenderer) {
        YoutubeMusicSearchExtractor.f(this.b, this.c, (JsonObject) videoRenderer);
    }

}
