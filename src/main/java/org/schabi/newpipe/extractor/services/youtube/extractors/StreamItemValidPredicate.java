package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stateless predicate with no fields.
 */
public final class StreamItemValidPredicate implements Predicate {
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
        // Decided wholly by YoutubeStreamInfoItemExtractor.a. A non-JsonObject argument throws
        // ClassCastException rather than returning false.
        return YoutubeStreamInfoItemExtractor.a((JsonObject) obj);
    }
}
