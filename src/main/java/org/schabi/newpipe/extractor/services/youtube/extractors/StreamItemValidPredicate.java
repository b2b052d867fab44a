/*
 * Predicate that casts each element to JsonObject and returns the result of
 * YoutubeStreamInfoItemExtractor.a for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class StreamItemValidPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeStreamInfoItemExtractor.a((JsonObject) obj);
    }
}
