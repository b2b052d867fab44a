/*
 * Predicate keeping only non-null elements; the SubscriptionItem cast throws for other types,
 * while null passes the cast and yields false.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.Objects;
import java.util.function.Predicate;

import org.schabi.newpipe.extractor.subscription.SubscriptionItem;

public final class NonNullSubscriptionPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((SubscriptionItem) obj);
    }
}
