/*
 * Read-only access to a message's resource descriptor string.
 */
package http;

public interface ResourceDescriptorReader extends HttpMessageBase {
    String getResourceDescriptor();
}
