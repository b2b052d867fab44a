package org.schabi.newpipe.extractor.services.youtube.extractors;

import io.bidmachine.l4_2;

import java.util.List;

public final class SingleItemListUtil {
    // Wraps the single value in a list.
    public static List asList(Object obj) {
        // A null argument is not rejected here. It goes into the array as is.
        return l4_2.a(new Object[]{obj});
    }
}
