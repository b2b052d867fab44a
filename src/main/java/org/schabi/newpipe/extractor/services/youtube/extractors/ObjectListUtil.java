package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

public final class ObjectListUtil {
    // Wraps the single value in a list.
    public static List asList(Object obj) {
        // A new array is created on every call and has exactly one slot.
        return List.of(obj);
    }
}
