/*
 * Event carrying one public android Uri, set at construction.
 */
package com.music.youngradiopro.data.event;

import android.net.Uri;

public class UriEvent {
    public Uri uri;

    public UriEvent(Uri uri) {
        this.uri = uri;
    }
}
