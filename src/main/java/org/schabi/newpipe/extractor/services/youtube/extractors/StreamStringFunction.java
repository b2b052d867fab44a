/*
 * Mapping function that applies YoutubeStreamExtractor.s to the stored string and each JsonObject
 * element, returning that result unchanged.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

public final class StreamStringFunction implements Function {
    public final String value;

    public StreamStringFunction(String value) {
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        return YoutubeStreamExtractor.s(this.value, (JsonObject) obj);
    }
}
