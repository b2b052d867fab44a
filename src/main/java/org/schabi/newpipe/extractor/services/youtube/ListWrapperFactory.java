package org.schabi.newpipe.extractor.services.youtube;

import io.bidmachine.l4_2;

import java.util.List;

public final class ListWrapperFactory {

    public static List listOf(Object element) {
        // Wraps the one argument in a single-slot array and returns a raw List.
        return l4_2.a(new Object[]{element});
    }
}
