/*
 * Adapts YoutubeDescriptionHelper.collectDescriptionPart to a raw Consumer, passing the two lists
 * fixed at construction together with each accepted object cast to JsonObject.
 */
package org.schabi.newpipe.extractor.services.youtube;

import com.grack.nanojson.JsonObject;

import java.util.List;
import java.util.function.Consumer;

public final class DescriptionCollector implements Consumer {

    /**
     * Both lists are kept by reference, not copied, and the same two are handed to the helper on
     * every accept call.
     */
    public final List targets;
    public final List sources;

    public DescriptionCollector(List targets, List sources) {
        this.targets = targets;
        this.sources = sources;
    }

    @Override
    public final void accept(Object obj) {
        YoutubeDescriptionHelper.collectDescriptionPart(this.targets, this.sources, (JsonObject) obj);
    }
}
