/*
 * Mapping function that converts each JsonObject element by calling
 * YoutubeStreamInfoItemLockupExtractor.k with the extractor captured at construction.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

public final class LockupExtractorFunction implements Function {
    public final YoutubeStreamInfoItemLockupExtractor extractor;

    public LockupExtractorFunction(YoutubeStreamInfoItemLockupExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public final Object apply(Object obj) {
        // Elements of any other type fail the cast with ClassCastException.
        return YoutubeStreamInfoItemLockupExtractor.k(this.extractor, (JsonObject) obj);
    }
}
