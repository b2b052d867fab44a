/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor.downloader;

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException;
import org.schabi.newpipe.extractor.localization.Localization;

import java.io.IOException;
import java.util.Collections;

/** Reads addresses for the extractor; an app hands its own to NewPipe.init. */
public abstract class Downloader {
    public Response get(String url) throws IOException, ReCaptchaException {
        return get(url, null);
    }

    public Response get(String url, Localization localization) throws IOException, ReCaptchaException {
        return execute(new Request("GET", url, Collections.emptyMap(), null, localization));
    }

    public abstract Response execute(Request request) throws IOException, ReCaptchaException;
}
