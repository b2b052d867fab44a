/*
 * Combines HttpMessage with ResourceDescriptorReader and adds a setter for the descriptor.
 */
package http;

public interface ResourceDescriptorAccessor extends HttpMessage, ResourceDescriptorReader {
    void setResourceDescriptor(String rd);
}
