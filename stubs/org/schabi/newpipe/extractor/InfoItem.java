/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor;

import java.io.Serializable;

public abstract class InfoItem implements Serializable {
    public enum InfoType { STREAM, PLAYLIST, CHANNEL, COMMENT }

    public InfoType infoType;
    public int serviceId;
    public String url;
    public String name;
    public String thumbnailUrl;

    public InfoItem() {
    }

    /**
     * Takes a thumbnail address and leaves url null, unlike the extractor's InfoItem constructor,
     * which takes the url.
     */
    public InfoItem(InfoType infoType, int serviceId, String name, String thumbnailUrl) {
        this.infoType = infoType;
        this.serviceId = serviceId;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
