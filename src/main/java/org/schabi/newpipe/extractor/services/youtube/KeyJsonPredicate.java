/*
 * Adapts YoutubeParsingHelper.matchesKeyedJson to a raw Predicate, passing the key fixed at
 * construction and each tested object cast to JsonObject.
 */
package org.schabi.newpipe.extractor.services.youtube;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class KeyJsonPredicate implements Predicate {

    /**
     * Fixed for the predicate's lifetime, so one instance always tests against the same key.
     */
    public final String key;

    public KeyJsonPredicate(String key) {
        this.key = key;
    }

    @Override
    public final boolean test(Object obj) {
        return YoutubeParsingHelper.matchesKeyedJson(this.key, (JsonObject) obj);
    }
}
