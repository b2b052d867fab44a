package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

public final class ValueListUtil {
    // Wraps the single value in a list.
    public static List asList(Object obj) {
        // There is no null check, so a null argument is still placed in the one-element array.
        return List.of(obj);
    }
}
