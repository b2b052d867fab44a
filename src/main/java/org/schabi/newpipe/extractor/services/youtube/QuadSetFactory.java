/*
 * Builds an immutable four-element set; duplicate elements throw IllegalArgumentException, and
 * nulls throw NullPointerException.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.util.Set;

public final class QuadSetFactory {

    public static Set setOf(Object element1, Object element2, Object element3, Object element4) {
        return Set.of(element1, element2, element3, element4);
    }
}
