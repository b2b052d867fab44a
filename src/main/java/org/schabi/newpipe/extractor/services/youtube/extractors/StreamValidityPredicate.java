/*
 * Predicate that casts each element to JsonObject and returns YoutubeStreamExtractor.w for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class StreamValidityPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeStreamExtractor.w((JsonObject) obj);
    }
}
