package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.Objects;
import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.schabi.newpipe.extractor.subscription.SubscriptionItem;

/**
 * Stateless filter that drops null subscription items.
 */
public final class NonNullSubscriptionPredicate implements Predicate {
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
        // Null yields false. Any non-null value that is not a SubscriptionItem throws
        // ClassCastException rather than returning true.
        return Objects.nonNull((SubscriptionItem) obj);
    }
}
