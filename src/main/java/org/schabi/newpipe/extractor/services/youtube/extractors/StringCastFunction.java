/*
 * Mapping function that casts each element through the stored Class and then to String; null
 * passes through both casts.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import java.util.function.Function;

public final class StringCastFunction implements Function {
    public final Class type;

    public StringCastFunction(Class type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        return (String) this.type.cast(obj);
    }
}
