/*
 * Predicate that casts each element to JsonObject and returns
 * YoutubeMixOrPlaylistLockupInfoItemExtractor.c for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class MixLockupJsonPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeMixOrPlaylistLockupInfoItemExtractor.c((JsonObject) obj);
    }
}
