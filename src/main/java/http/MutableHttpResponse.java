/*
 * Joins HttpMessage and HttpResponseReader and adds setters for the reason phrase and status code.
 */
package http;

public interface MutableHttpResponse extends HttpMessage, HttpResponseReader {
    void setReasonPhrase(String reason);
    void setStatusCode(short code);
}
