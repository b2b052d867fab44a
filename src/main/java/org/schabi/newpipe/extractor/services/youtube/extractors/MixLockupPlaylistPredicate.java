/*
 * Predicate that casts each element to JsonObject and returns
 * YoutubeMixOrPlaylistLockupInfoItemExtractor.d for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class MixLockupPlaylistPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubeMixOrPlaylistLockupInfoItemExtractor.d((JsonObject) obj);
    }
}
