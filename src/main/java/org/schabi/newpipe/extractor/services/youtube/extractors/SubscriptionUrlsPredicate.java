package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class SubscriptionUrlsPredicate implements Predicate {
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
        // Elements must be String arrays. A plain String or any other type throws
        // ClassCastException before YoutubeSubscriptionExtractor.c is reached.
        return YoutubeSubscriptionExtractor.c((String[]) obj);
    }
}
