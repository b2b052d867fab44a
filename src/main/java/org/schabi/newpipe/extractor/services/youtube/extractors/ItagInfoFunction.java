/*
 * Mapping function that turns each ItagInfo element into whatever YoutubeStreamExtractor.p returns
 * for the extractor captured at construction.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function;

public final class ItagInfoFunction implements Function {
    public final YoutubeStreamExtractor extractor;

    public ItagInfoFunction(YoutubeStreamExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public final Object apply(Object obj) {
        return YoutubeStreamExtractor.p(this.extractor, (ItagInfo) obj);
    }
}
