package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;

public final class ElementListUtil {
    // Wraps the single value in a list.
    public static List asList(Object obj) {
        // Exactly one slot. A null argument is passed on, not filtered out.
        return List.of(obj);
    }
}
