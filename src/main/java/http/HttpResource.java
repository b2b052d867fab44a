/*
 * A message that also carries a resource descriptor, which starts as "*" and can be replaced by
 * any non-null string.
 */
package http;

public class HttpResource extends BaseHttpMessage implements ResourceDescriptorAccessor {
    private String resourceDescriptor = "*";

    @Override
    public void setResourceDescriptor(String rd) throws IllegalArgumentException {
        // Rejecting null means getResourceDescriptor never returns null.
        if (rd == null) throw new IllegalArgumentException("http resource descriptor must not be null");
        this.resourceDescriptor = rd;
    }

    @Override
    public String getResourceDescriptor() {
        return resourceDescriptor;
    }
}
