/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

/** Holds the downloader the extractor reads through; services are named by their id. */
public final class NewPipe {
    private static Downloader downloader;

    private NewPipe() {
    }

    public static void init(Downloader d) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static int getService(int serviceId) {
        return serviceId;
    }
}
