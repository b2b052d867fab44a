/*
 * Predicate holding one string fixed at construction and testing each JsonObject element through
 * YoutubeStreamExtractor.i, with that string as the first argument.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class StreamPropertyPredicate implements Predicate {
    public final String property;

    public StreamPropertyPredicate(String property) {
        this.property = property;
    }

    @Override
    public final boolean test(Object obj) {
        return YoutubeStreamExtractor.i(this.property, (JsonObject) obj);
    }
}
