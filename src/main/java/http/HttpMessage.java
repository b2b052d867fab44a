/*
 * Adds setters for headers and body to HttpMessageBase.
 */
package http;

public interface HttpMessage extends HttpMessageBase {
    void putHeader(String key, String value);
    void setContent(byte[] body);
}
