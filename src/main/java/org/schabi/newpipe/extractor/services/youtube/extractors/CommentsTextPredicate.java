/*
 * Predicate bound to one string at construction; each JsonObject element is tested by
 * YoutubeCommentsExtractor.b, with that string passed first.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Predicate;

public final class CommentsTextPredicate implements Predicate {
    public final String text;

    public CommentsTextPredicate(String text) {
        this.text = text;
    }

    @Override
    public final boolean test(Object obj) {
        return YoutubeCommentsExtractor.b(this.text, (JsonObject) obj);
    }
}
