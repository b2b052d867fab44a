/*
 * Appends each accepted object, cast to MetaInfo, to the list given at construction, which is kept
 * by reference.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.util.List;
import java.util.function.Consumer;

import org.schabi.newpipe.extractor.MetaInfo;

public final class MetaInfoCollector implements Consumer {

    public final List target;

    public MetaInfoCollector(List target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        // A non-MetaInfo object throws ClassCastException before anything is added; an immutable
        // target list would reject the add.
        this.target.add((MetaInfo) obj);
    }
}
