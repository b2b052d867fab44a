/*
 * An HTTP response message that adds status code and reason phrase.
 */
package http;

public interface HttpResponseReader extends HttpMessageBase {
    String getReasonPhrase();
    short getStatusCode();
}
