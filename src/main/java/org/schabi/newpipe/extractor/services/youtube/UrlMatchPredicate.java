/*
 * Adapts YoutubeParsingHelper.matchesUrl to a raw Predicate, passing the URL fixed at construction
 * and each tested object cast to String.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.net.URL;
import java.util.function.Predicate;

public final class UrlMatchPredicate implements Predicate {

    public final URL url;

    public UrlMatchPredicate(URL url) {
        this.url = url;
    }

    @Override
    public final boolean test(Object obj) {
        // A non-String argument throws ClassCastException before the helper runs.
        return YoutubeParsingHelper.matchesUrl(this.url, (String) obj);
    }
}
