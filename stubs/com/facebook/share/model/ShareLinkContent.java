// A plain stand-in for the Facebook SDK (login, share, app links, app events): no account, no sharing, nothing recorded.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    public static final class Builder {
        public Builder setContentUrl(Uri contentUrl) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
