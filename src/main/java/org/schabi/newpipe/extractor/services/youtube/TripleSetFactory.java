package org.schabi.newpipe.extractor.services.youtube;

import java.util.Set;

public final class TripleSetFactory {

    public static Set setOf(Object element1, Object element2, Object element3) {
        // Packs the three arguments into one array in call order before passing it on.
        return Set.of(element1, element2, element3);
    }
}
