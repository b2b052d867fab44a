/*
 * Predicate that casts each element to String and returns YoutubeStreamExtractor.t for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate;

public final class StreamStringPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeStreamExtractor.t((String) obj);
    }
}
