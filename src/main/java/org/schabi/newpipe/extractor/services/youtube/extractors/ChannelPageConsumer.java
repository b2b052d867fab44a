/*
 * Consumer that captures an extractor, a list, three strings and a nested consumer, and forwards
 * all of them with each JsonObject element to YoutubeChannelExtractor.c.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.List;
import java.util.function.Consumer;

public final class ChannelPageConsumer implements Consumer {
    public final YoutubeChannelExtractor extractor;
    public final List list;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final Consumer itemConsumer;

    /**
     * All six values are stored as given, with no null checks, and stay fixed for every element
     * this consumer receives.
     */
    public ChannelPageConsumer(YoutubeChannelExtractor extractor, List list, String firstValue, String secondValue, String thirdValue, Consumer itemConsumer) {
        this.extractor = extractor;
        this.list = list;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.itemConsumer = itemConsumer;
    }

    @Override
    public final void accept(Object obj) {
        // The element goes last; anything that is not a JsonObject throws ClassCastException.
        YoutubeChannelExtractor.c(this.extractor, this.list, this.firstValue, this.secondValue, this.thirdValue, this.itemConsumer, (JsonObject) obj);
    }
}
