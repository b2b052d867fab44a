/*
 * Builds an immutable two-entry map; equal keys throw IllegalArgumentException, and a null key or
 * value throws NullPointerException.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.util.AbstractMap;
import java.util.Map;

public final class EntryMapFactory {

    public static Map mapOf(Object key1, Object value1, Object key2, Object value2) {
        return Map.ofEntries(new AbstractMap.SimpleEntry(key1, value1), new AbstractMap.SimpleEntry(key2, value2));
    }
}
