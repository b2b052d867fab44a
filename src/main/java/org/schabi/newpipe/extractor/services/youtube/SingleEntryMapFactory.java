/*
 * Builds an immutable one-entry map; a null key or value throws NullPointerException.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.util.AbstractMap;
import java.util.Map;

public final class SingleEntryMapFactory {

    public static Map mapOf(Object key, Object value) {
        return Map.ofEntries(new AbstractMap.SimpleEntry(key, value));
    }
}
