/*
 * Function holding a fixed int and passing it, with each JsonObject, to
 * YoutubeStreamInfoItemLockupExtractor.b, returning that call's result unchanged.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

public final class w2_2 implements Function {
    public final int b;

    public w2_2(int i) {
        this.b = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object json) {
        return YoutubeStreamInfoItemLockupExtractor.b(this.b, (JsonObject) json);
    }

}
