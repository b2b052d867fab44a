/*
 * Adapts YoutubeParsingHelper.matchesNamedJson to a raw Predicate, passing the name fixed at
 * construction and each tested object cast to JsonObject.
 */
package org.schabi.newpipe.extractor.services.youtube;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class StringJsonPredicate implements Predicate {

    public final String name;

    public StringJsonPredicate(String name) {
        this.name = name;
    }

    @Override
    public final boolean test(Object obj) {
        // A non-JsonObject argument throws ClassCastException before the helper runs.
        return YoutubeParsingHelper.matchesNamedJson(this.name, (JsonObject) obj);
    }
}
