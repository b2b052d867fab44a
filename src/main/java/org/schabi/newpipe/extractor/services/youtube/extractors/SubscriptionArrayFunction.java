/*
 * Mapping function that passes each String[] element, with the extractor captured at construction,
 * to YoutubeSubscriptionExtractor.a and returns its result.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function;

public final class SubscriptionArrayFunction implements Function {
    public final YoutubeSubscriptionExtractor extractor;

    public SubscriptionArrayFunction(YoutubeSubscriptionExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public final Object apply(Object obj) {
        return YoutubeSubscriptionExtractor.a(this.extractor, (String[]) obj);
    }
}
