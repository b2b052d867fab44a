package org.schabi.newpipe.extractor.services.youtube.extractors;

import io.bidmachine.l4_2;

import java.util.List;

public final class p_2 {
    /**
     * Packs the three arguments into an array, in argument order, before passing them to l4_2.a.
     */
    public static List a(Object firstItem, Object secondItem, Object thirdItem) {
        return l4_2.a(new Object[]{firstItem, secondItem, thirdItem});
    }
}
