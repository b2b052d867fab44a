/*
 * Adapts YoutubeParsingHelper.matchesText to a raw Predicate, casting each tested object to String
 * first.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.util.function.Predicate;

public final class TextPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // A non-String argument throws ClassCastException before the helper runs.
        return YoutubeParsingHelper.matchesText((String) obj);
    }
}
