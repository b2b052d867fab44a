/*
 * Function capturing a YoutubeStreamExtractor and a boolean flag, mapping each ItagInfo through
 * the static YoutubeStreamExtractor.u with both captured values passed ahead of the element.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function;

public final class v1_2 implements Function {
    public final YoutubeStreamExtractor b;
    public final boolean c;

    public v1_2(YoutubeStreamExtractor youtubeStreamExtractor, boolean flag) {
        this.b = youtubeStreamExtractor;
        this.c = flag;
    }

    @Override // java.util.function.Function
    public final Object apply(Object itagInfo) {
        return YoutubeStreamExtractor.u(this.b, this.c, (ItagInfo) itagInfo);
    }

}
