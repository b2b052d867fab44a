package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class SuggestionStringPredicate implements Predicate {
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
        // Elements must be Strings or null. Anything else throws ClassCastException before
        // YoutubeSuggestionExtractor.b sees it.
        return YoutubeSuggestionExtractor.b((String) obj);
    }
}
