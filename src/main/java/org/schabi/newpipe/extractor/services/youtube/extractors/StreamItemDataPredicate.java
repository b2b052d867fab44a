package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stateless predicate with no fields.
 */
public final class StreamItemDataPredicate implements Predicate {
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
        // Decided wholly by YoutubeStreamInfoItemExtractor.d, once the argument passes the
        // JsonObject cast.
        return YoutubeStreamInfoItemExtractor.d((JsonObject) obj);
    }
}
