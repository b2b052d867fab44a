package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

public final class PairListUtil {
    // Wraps the two values in a list.
    public static List asList(Object obj, Object obj2) {
        // Argument order is kept, with obj placed before obj2 in the array.
        return List.of(obj, obj2);
    }
}
