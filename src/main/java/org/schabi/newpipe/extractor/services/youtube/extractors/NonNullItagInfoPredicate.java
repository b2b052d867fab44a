/*
 * Predicate keeping only non-null elements; the ItagInfo cast throws for other types but lets null
 * through.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullItagInfoPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((ItagInfo) obj);
    }
}
