/*
 * Holds one body byte array and a set of headers in a TreeMap ordered case-insensitively, so
 * lookups, replacement and name iteration all ignore letter case.
 */
package http;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class BaseHttpMessage implements HttpMessage {
    private byte[] content;
    /**
     * Putting "content-type" after "Content-Type" replaces the value while keeping the first
     * spelling as the key.
     */
    private TreeMap<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    @Override
    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public void setContent(byte[] body) {
        content = body;
    }

    @Override
    public String getHeader(String key) {
        final String value = headers.get(key);
        // A missing header reads as an empty string; hasHeader tells it apart from a header that
        // was set to empty.
        return value == null ? "" : value;
    }

    @Override
    public byte[] getContent() {
        return content;
    }

    @Override
    public boolean hasHeader(String key) {
        return headers.containsKey(key);
    }

    @Override
    public Iterator<String> headerNames() {
        return Collections.unmodifiableSet(headers.keySet()).iterator();
    }
}
