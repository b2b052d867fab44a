/*
 * Adapts YoutubeMetaInfoHelper.matchesMetaInfo to a raw Predicate, passing each object through
 * without a cast.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.util.function.Predicate;

public final class MetaInfoPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeMetaInfoHelper.matchesMetaInfo(obj);
    }
}
