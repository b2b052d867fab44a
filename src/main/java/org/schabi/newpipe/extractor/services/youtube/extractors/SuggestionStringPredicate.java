/*
 * Predicate that casts each element to String and returns YoutubeSuggestionExtractor.b for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate;

public final class SuggestionStringPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeSuggestionExtractor.b((String) obj);
    }
}
