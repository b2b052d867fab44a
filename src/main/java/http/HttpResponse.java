/*
 * A message with a settable status code and reason phrase; until they are set, the code reads as 0
 * and the phrase as null.
 */
package http;

public class HttpResponse extends BaseHttpMessage implements MutableHttpResponse {
    private short statusCode;
    private String reasonPhrase;

    @Override
    public String getReasonPhrase() { return reasonPhrase; }

    @Override
    public void setReasonPhrase(String reason) { this.reasonPhrase = reason; }

    @Override
    public short getStatusCode() { return statusCode; }

    @Override
    public void setStatusCode(short code) { this.statusCode = code; }
}
