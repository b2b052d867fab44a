/*
 * Consumer that commits each element, cast to InfoItemExtractor, into one held
 * MultiInfoItemsCollector; despite the parameter name, any InfoItemExtractor passes the cast, and
 * other types throw ClassCastException.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Consumer;

import org.schabi.newpipe.extractor.InfoItemExtractor;
import org.schabi.newpipe.extractor.MultiInfoItemsCollector;

public final class u1_2 implements Consumer {
    public final MultiInfoItemsCollector b;

    public u1_2(MultiInfoItemsCollector collector) {
        this.b = collector;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object streamInfoItemExtractor) {
        this.b.commit((InfoItemExtractor) streamInfoItemExtractor);
    }

}
