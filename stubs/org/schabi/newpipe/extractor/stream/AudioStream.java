/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor.stream;

import org.schabi.newpipe.extractor.MediaFormat;

public class AudioStream extends Stream {
    public int average_bitrate;

    public AudioStream(String url, MediaFormat format, int averageBitrate) {
        super(url, format);
        this.average_bitrate = averageBitrate;
    }

    public int getAverageBitrate() {
        return average_bitrate;
    }

    public static class Builder {
        private String id;
        private String content;
        private MediaFormat format;
        private int averageBitrate = -1;
        private DeliveryMethod deliveryMethod = DeliveryMethod.PROGRESSIVE_HTTP;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * isUrl is ignored, so content is always taken as the stream's address.
         */
        public Builder setContent(String content, boolean isUrl) {
            this.content = content;
            return this;
        }

        public Builder setMediaFormat(MediaFormat format) {
            this.format = format;
            return this;
        }

        public Builder setAverageBitrate(int averageBitrate) {
            this.averageBitrate = averageBitrate;
            return this;
        }

        public Builder setDeliveryMethod(DeliveryMethod deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
            return this;
        }

        /**
         * Nothing is checked, unlike the extractor's builder, which throws when id or content is
         * unset; here they may stay null.
         */
        public AudioStream build() {
            AudioStream stream = new AudioStream(content, format, averageBitrate);
            stream.id = id;
            stream.deliveryMethod = deliveryMethod;
            return stream;
        }
    }
}
