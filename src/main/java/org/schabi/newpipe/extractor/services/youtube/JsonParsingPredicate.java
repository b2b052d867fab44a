/*
 * Adapts YoutubeParsingHelper.matchesParsingJson to a raw Predicate; a non-JsonObject argument
 * throws ClassCastException before the helper runs.
 */
package org.schabi.newpipe.extractor.services.youtube;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class JsonParsingPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeParsingHelper.matchesParsingJson((JsonObject) obj);
    }
}
