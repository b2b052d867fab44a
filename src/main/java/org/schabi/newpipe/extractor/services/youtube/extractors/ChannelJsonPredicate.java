/*
 * Stream predicate that casts each element to JsonObject and returns the verdict of
 * YoutubeChannelExtractor.a for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class ChannelJsonPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeChannelExtractor.a((JsonObject) obj);
    }
}
