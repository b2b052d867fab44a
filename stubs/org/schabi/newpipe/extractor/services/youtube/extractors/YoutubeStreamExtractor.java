/* A small replacement for the NewPipe YouTube stream extractor (not served): only the member the app sets. */
package org.schabi.newpipe.extractor.services.youtube.extractors;

public class YoutubeStreamExtractor {
    public static String REGEXES;
}
