// A plain stand-in for Connect SDK (DLNA / smart-TV casting, not served): no TV can be reached from here, so discovery finds no device and no device offers a capability.
package com.connectsdk.core;

public class MediaInfo {
    private final String url;
    private final String mimeType;
    private String title;
    private String description;

    private MediaInfo(Builder builder) {
        url = builder.url;
        mimeType = builder.mimeType;
        title = builder.title;
        description = builder.description;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;
        private String description;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
