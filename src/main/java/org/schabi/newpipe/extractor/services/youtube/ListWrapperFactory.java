/*
 * Wraps one element in an immutable list; a null element throws NullPointerException.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.util.List;

public final class ListWrapperFactory {

    public static List listOf(Object element) {
        return List.of(element);
    }
}
