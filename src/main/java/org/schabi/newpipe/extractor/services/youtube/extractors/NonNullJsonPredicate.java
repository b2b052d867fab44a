/*
 * Predicate keeping only non-null elements; the JsonObject cast throws for other types but lets
 * null through to yield false.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullJsonPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((JsonObject) obj);
    }
}
