package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

public final class TripleListUtil {
    // Wraps the three values in a list.
    public static List asList(Object obj, Object obj2, Object obj3) {
        // Argument order is kept, with obj, obj2, then obj3 in the array.
        return List.of(obj, obj2, obj3);
    }
}
