/*
 * Predicate that keeps non-null InfoItemExtractor elements: a null passes the cast and yields
 * false, while a non-null object of another type throws ClassCastException.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.Objects;
import java.util.function.Predicate;

import org.schabi.newpipe.extractor.InfoItemExtractor;

public final class t1_2 implements Predicate {

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return Objects.nonNull((InfoItemExtractor) obj);
    }
}
