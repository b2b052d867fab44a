/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class VideoStream extends Stream {
    public String resolution;
    public boolean isVideoOnly;

    public VideoStream(String url, MediaFormat format, String resolution) {
        this(url, format, resolution, false);
    }

    public VideoStream(String url, MediaFormat format, String resolution, boolean isVideoOnly) {
        super(url, format);
        this.resolution = resolution;
        this.isVideoOnly = isVideoOnly;
    }

    public String getResolution() {
        return resolution;
    }

    public boolean isVideoOnly() {
        return isVideoOnly;
    }

    public static class Builder {
        private String id;
        private String content;
        private MediaFormat format;
        private String resolution;
        private boolean videoOnly;
        private DeliveryMethod deliveryMethod = DeliveryMethod.PROGRESSIVE_HTTP;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * isUrl is ignored, so content always becomes the stream's address.
         */
        public Builder setContent(String content, boolean isUrl) {
            this.content = content;
            return this;
        }

        public Builder setMediaFormat(MediaFormat format) {
            this.format = format;
            return this;
        }

        public Builder setResolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setIsVideoOnly(boolean videoOnly) {
            this.videoOnly = videoOnly;
            return this;
        }

        public Builder setDeliveryMethod(DeliveryMethod deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
            return this;
        }

        /**
         * Empty here, unlike the extractor's builder, which keeps the manifest address for the
         * stream.
         */
        public Builder setManifestUrl(String manifestUrl) {
            return this;
        }

        public VideoStream build() {
            VideoStream stream = new VideoStream(content, format, resolution, videoOnly);
            stream.id = id;
            stream.deliveryMethod = deliveryMethod;
            return stream;
        }
    }
}
