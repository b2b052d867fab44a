package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class StringEqualsPredicate implements Predicate {
    public final String expected;

    public StringEqualsPredicate(String expected) {
        this.expected = expected;
    }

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
        // A null element gives false, and a null expected value throws NullPointerException on the
        // first test. Matching is case-sensitive, and non-String elements throw
        // ClassCastException.
        return this.expected.equals((String) obj);
    }
}
