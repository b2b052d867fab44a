/*
 * Function that pairs one fixed TimeAgoParser with each JsonObject and returns
 * YoutubeMixPlaylistExtractor.a's result, so a mapping step can call that static method with the
 * parser already captured.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

import com.grack.nanojson.JsonObject;

import java.util.function.Function;

import org.schabi.newpipe.extractor.localization.TimeAgoParser;

public final class q0_2 implements Function {
    public final TimeAgoParser b;

    public q0_2(TimeAgoParser timeAgoParser) {
        this.b = timeAgoParser;
    }

    @Override // java.util.function.Function
    public final Object apply(Object json) {
        return YoutubeMixPlaylistExtractor.a(this.b, (JsonObject) json);
    }

}
