/*
 * Predicate that casts each element to JsonObject and returns YoutubeStreamExtractor.g for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class StreamInfoPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeStreamExtractor.g((JsonObject) obj);
    }
}
