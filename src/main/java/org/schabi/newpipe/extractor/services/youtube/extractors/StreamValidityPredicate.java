package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stateless filter whose outcome is decided wholly by YoutubeStreamExtractor.w.
 */
public final class StreamValidityPredicate implements Predicate {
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
        // Non-JsonObject arguments throw ClassCastException here instead of yielding false.
        return YoutubeStreamExtractor.w((JsonObject) obj);
    }
}
