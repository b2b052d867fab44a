/*
 * Stateless Predicate casting each element to JsonObject and deferring to
 * YoutubeChannelTabExtractor.g; non-JsonObject elements throw ClassCastException.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class u_2 implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return YoutubeChannelTabExtractor.g((JsonObject) obj);
    }
}
