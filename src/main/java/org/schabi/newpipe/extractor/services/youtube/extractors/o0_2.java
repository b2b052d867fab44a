/*
 * Adapts a fixed base URL into a Function over ImageSuffix values, forwarding each suffix with
 * that URL to YoutubeMixPlaylistExtractor.c and returning its result.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function;

import org.schabi.newpipe.extractor.utils.ImageSuffix;

public final class o0_2 implements Function {
    public final String b;

    public o0_2(String baseUrl) {
        this.b = baseUrl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object imageSuffix) {
        return YoutubeMixPlaylistExtractor.c(this.b, (ImageSuffix) imageSuffix);
    }

}
