package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.Objects;
import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stateless filter that drops null JSON objects.
 */
public final class NonNullJsonPredicate implements Predicate {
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
        // Null yields false. A non-null argument that is not a JsonObject throws
        // ClassCastException instead of yielding true.
        return Objects.nonNull((JsonObject) obj);
    }
}
