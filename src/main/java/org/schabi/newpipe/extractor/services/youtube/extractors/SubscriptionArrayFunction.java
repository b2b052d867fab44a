package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Maps String arrays through YoutubeSubscriptionExtractor.a, with the subscription extractor bound
 * at construction.
 */
public final class SubscriptionArrayFunction implements Function {
    public final YoutubeSubscriptionExtractor extractor;

    public SubscriptionArrayFunction(YoutubeSubscriptionExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // A non-array element throws ClassCastException. The result of a is returned without a
        // cast.
        return YoutubeSubscriptionExtractor.a(this.extractor, (String[]) obj);
    }
}
