// A plain stand-in for Firebase Dynamic Links: no link service; long links are built locally, no pending link is ever found.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

public class PendingDynamicLinkData {
    public Uri getLink() {
        return null;
    }

    public Bundle getUtmParameters() {
        return new Bundle();
    }
}
