/*
 * Predicate that casts each element to String[] and returns YoutubeSubscriptionExtractor.c for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate;

public final class SubscriptionUrlsPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeSubscriptionExtractor.c((String[]) obj);
    }
}
