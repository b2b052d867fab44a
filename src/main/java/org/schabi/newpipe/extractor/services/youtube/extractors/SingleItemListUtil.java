package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

public final class SingleItemListUtil {
    // Wraps the single value in a list.
    public static List asList(Object obj) {
        // A null argument is not rejected here. It goes into the array as is.
        return List.of(obj);
    }
}
