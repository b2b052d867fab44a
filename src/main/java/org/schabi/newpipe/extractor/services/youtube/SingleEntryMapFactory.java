package org.schabi.newpipe.extractor.services.youtube;

import com.mbridge.msdk.config.component.common.express.g;

import java.util.AbstractMap;
import java.util.Map;

public final class SingleEntryMapFactory {

    public static Map mapOf(Object key, Object value) {
        // Builds a one-entry array from key and value, passing both on unchanged.
        return g.a(new Map.Entry[]{new AbstractMap.SimpleEntry(key, value)});
    }
}
