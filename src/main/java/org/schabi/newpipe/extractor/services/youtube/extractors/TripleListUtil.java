package org.schabi.newpipe.extractor.services.youtube.extractors;

import io.bidmachine.l4_2;

import java.util.List;

public final class TripleListUtil {
    // Wraps the three values in a list.
    public static List asList(Object obj, Object obj2, Object obj3) {
        // Argument order is kept, with obj, obj2, then obj3 in the array.
        return l4_2.a(new Object[]{obj, obj2, obj3});
    }
}
