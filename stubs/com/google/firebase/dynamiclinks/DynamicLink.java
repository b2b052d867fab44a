// A plain stand-in for Firebase Dynamic Links: no link service; long links are built locally, no pending link is ever found.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

// A long dynamic link: the domain prefix with the analytics parameters as its query.
public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private String domainUriPrefix;
        private GoogleAnalyticsParameters analyticsParameters;

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            this.analyticsParameters = parameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder builder = Uri.parse(domainUriPrefix).buildUpon();
            if (analyticsParameters != null && analyticsParameters.source != null) {
                builder.appendQueryParameter("utm_source", analyticsParameters.source);
            }
            return new DynamicLink(builder.build());
        }
    }

    public static final class GoogleAnalyticsParameters {
        final String source;

        GoogleAnalyticsParameters(String source) {
            this.source = source;
        }

        public static final class Builder {
            private String source;

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(source);
            }
        }
    }
}
