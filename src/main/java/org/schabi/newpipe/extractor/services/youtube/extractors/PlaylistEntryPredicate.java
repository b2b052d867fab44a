/*
 * Predicate that casts each element to JsonObject and returns YoutubePlaylistExtractor.a for it.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class PlaylistEntryPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return YoutubePlaylistExtractor.a((JsonObject) obj);
    }
}
