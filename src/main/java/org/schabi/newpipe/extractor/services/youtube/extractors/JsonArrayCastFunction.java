/*
 * Mapping function that casts each element through the stored Class and then to JsonArray.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonArray;

import java.util.function.Function;

public final class JsonArrayCastFunction implements Function {
    public final Class type;

    public JsonArrayCastFunction(Class type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        // Class.cast lets null through; a non-instance throws ClassCastException, as does a result
        // that is not a JsonArray.
        return (JsonArray) this.type.cast(obj);
    }
}
