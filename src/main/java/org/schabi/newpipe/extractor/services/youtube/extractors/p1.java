/*
 * Consumer bound to one ItagItem that passes each accepted Locale to that item's setAudioLocale;
 * an element that is not a Locale throws ClassCastException before the call.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.Locale;
import java.util.function.Consumer;

import org.schabi.newpipe.extractor.services.youtube.ItagItem;

public final class p1 implements Consumer {
    public final ItagItem b;

    public p1(ItagItem itagItem) {
        this.b = itagItem;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object audioLocale) {
        this.b.setAudioLocale((Locale) audioLocale);
    }

}
