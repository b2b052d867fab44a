package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.Objects;
import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class NonNullItagInfoPredicate implements Predicate {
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
        // Null yields false. A non-null value of another type throws ClassCastException instead of
        // yielding true.
        return Objects.nonNull((ItagInfo) obj);
    }
}
