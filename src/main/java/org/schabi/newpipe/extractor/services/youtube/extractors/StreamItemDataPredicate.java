/*
 * Predicate that casts each element to JsonObject and returns YoutubeStreamInfoItemExtractor.d for
 * it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class StreamItemDataPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeStreamInfoItemExtractor.d((JsonObject) obj);
    }
}
