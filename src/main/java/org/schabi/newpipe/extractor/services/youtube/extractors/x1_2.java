/*
 * Consumer holding a List reference and passing it, with each accepted Stream, to
 * YoutubeStreamExtractor.o, so every element is handled against the same list instance.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.List;
import java.util.function.Consumer;

import org.schabi.newpipe.extractor.stream.Stream;

public final class x1_2 implements Consumer {
    public final List b;

    public x1_2(List streams) {
        this.b = streams;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object stream) {
        YoutubeStreamExtractor.o(this.b, (Stream) stream);
    }

}
