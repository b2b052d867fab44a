package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class StreamStringPredicate implements Predicate {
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
        // Only Strings or null get past the cast. Other types throw ClassCastException before
        // YoutubeStreamExtractor.t runs.
        return YoutubeStreamExtractor.t((String) obj);
    }
}
