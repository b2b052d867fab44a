/*
 * Wraps one item in an unmodifiable List.of list; a null item throws NullPointerException.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

public final class y0_2 {
    public static List a(Object item) {
        return List.of(item);
    }
}
