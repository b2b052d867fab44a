package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stateless, so one instance can be reused for any number of tests.
 */
public final class PlaylistEntryPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // A cast failure surfaces as a ClassCastException from test, not as a false result.
        return YoutubePlaylistExtractor.a((JsonObject) obj);
    }
}
