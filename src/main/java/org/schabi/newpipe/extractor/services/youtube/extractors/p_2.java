/*
 * Builds a three-element list with List.of, which is unmodifiable and throws NullPointerException
 * if any of the three items is null.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

public final class p_2 {
    public static List a(Object firstItem, Object secondItem, Object thirdItem) {
        return List.of(firstItem, secondItem, thirdItem);
    }
}
