/*
 * Predicate that casts each element to JsonObject and returns the outcome of
 * YoutubeCommentsExtractor.d for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class CommentsJsonPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeCommentsExtractor.d((JsonObject) obj);
    }
}
