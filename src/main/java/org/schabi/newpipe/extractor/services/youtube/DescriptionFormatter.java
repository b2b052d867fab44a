/*
 * Adapts YoutubeDescriptionHelper.formatDescription to a raw Function, passing the marker fixed at
 * construction and each input cast to String.
 */
package org.schabi.newpipe.extractor.services.youtube;

import java.util.function.Function;

public final class DescriptionFormatter implements Function {

    public final String marker;

    public DescriptionFormatter(String marker) {
        this.marker = marker;
    }

    @Override
    public final Object apply(Object obj) {
        // A non-String input throws ClassCastException, while null passes the cast and reaches the
        // helper.
        return YoutubeDescriptionHelper.formatDescription(this.marker, (String) obj);
    }
}
