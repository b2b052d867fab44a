/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

import java.io.Serializable;

public abstract class Stream implements Serializable {
    public String id;
    public String url;
    public MediaFormat mediaFormat;
    public DeliveryMethod deliveryMethod = DeliveryMethod.PROGRESSIVE_HTTP;

    protected Stream(String url, MediaFormat format) {
        this.url = url;
        this.mediaFormat = format;
        if (url != null && url.contains(".m3u8")) deliveryMethod = DeliveryMethod.HLS;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return url;
    }

}
