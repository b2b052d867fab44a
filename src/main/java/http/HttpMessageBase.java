/*
 * Reads an HTTP message: headers by name, header names, body bytes.
 */
package http;

import java.util.Iterator;

public interface HttpMessageBase {
    String getHeader(String key);
    byte[] getContent();
    boolean hasHeader(String key);
    Iterator<String> headerNames();
}
