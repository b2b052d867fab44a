/*
 * Predicate that casts each element to String and returns YoutubeStreamInfoItemLockupExtractor.e
 * for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate;

public final class LockupStringPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeStreamInfoItemLockupExtractor.e((String) obj);
    }
}
