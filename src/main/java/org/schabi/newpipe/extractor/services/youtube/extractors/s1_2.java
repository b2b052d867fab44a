/*
 * Function holding one TimeAgoParser and calling YoutubeStreamExtractor.k with it and each
 * JsonObject, so every element of a mapping step is handled with the same parser.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

import org.schabi.newpipe.extractor.localization.TimeAgoParser;

public final class s1_2 implements Function {
    public final TimeAgoParser b;

    public s1_2(TimeAgoParser timeAgoParser) {
        this.b = timeAgoParser;
    }

    @Override // java.util.function.Function
    public final Object apply(Object json) {
        return YoutubeStreamExtractor.k(this.b, (JsonObject) json);
    }

}
