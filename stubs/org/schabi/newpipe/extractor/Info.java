/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor;

import java.io.Serializable;

public abstract class Info implements Serializable {
    public int serviceId;
    public String id;
    public String url;
    public String name;

    public int getServiceId() {
        return serviceId;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
