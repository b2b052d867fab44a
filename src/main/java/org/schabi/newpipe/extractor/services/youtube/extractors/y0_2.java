package org.schabi.newpipe.extractor.services.youtube.extractors;

import io.bidmachine.l4_2;

import java.util.List;

public final class y0_2 {
    /**
     * Wraps the single argument in a one-element array before passing it to l4_2.a.
     */
    public static List a(Object item) {
        return l4_2.a(new Object[]{item});
    }
}
