/*
 * Predicate bound to one String that tests each JsonObject by calling YoutubeChannelTabExtractor.f
 * with that string first and the object second.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class t_2 implements Predicate {
    public final String a;

    public t_2(String str) {
        this.a = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return YoutubeChannelTabExtractor.f(this.a, (JsonObject) obj);
    }
}
