/*
 * Chooses streams from a StreamInfo by ranking video on the number parsed from its resolution
 * label and audio on average bitrate. The index finders return -1 for a null or empty list, and
 * the getters turn that into null. selectBestStream and getPreferredStream chain those getters in
 * opposite order, so each kind falls back to the other.
 */
package com.music.youngradiopro.newplayer.util;

import android.content.Context;

import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.Stream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Picks the stream to play or download: the highest resolution video, the highest bitrate audio. */
public class StreamSelector {

    /**
     * Keeps the leading number of the label. For "1080p60", everything from the first p is dropped
     * to give "1080", and any remaining non-digits are removed. A null label, or one with no
     * digits such as "auto", ranks as 0.
     */
    private static int resolution(VideoStream stream) {
        String digits = stream.getResolution() == null ? "" : stream.getResolution().replaceAll("p.*", "").replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * A later stream replaces the current best only when its resolution is strictly higher, so
     * ties keep the earlier index.
     */
    public static int findBestVideoIndex(List<VideoStream> streams) {
        int best = -1;
        for (int i = 0; streams != null && i < streams.size(); i++) {
            if (best < 0 || resolution(streams.get(i)) > resolution(streams.get(best))) best = i;
        }
        return best;
    }

    /**
     * Same first-wins scan as for video, ranked by getAverageBitrate; a null or empty list gives
     * -1.
     */
    public static int getAudioStreamIndex(Context context, List<AudioStream> streams) {
        int best = -1;
        for (int i = 0; streams != null && i < streams.size(); i++) {
            if (best < 0 || streams.get(i).getAverageBitrate() > streams.get(best).getAverageBitrate()) best = i;
        }
        return best;
    }

    public static VideoStream getVideoStream(StreamInfo info) {
        int index = findBestVideoIndex(info.getVideoStreams());
        return index < 0 ? null : info.getVideoStreams().get(index);
    }

    public static VideoStream getDefaultVideoStream(StreamInfo info) {
        return getVideoStream(info);
    }

    public static AudioStream getAudioStream(StreamInfo info) {
        int index = getAudioStreamIndex(null, info.getAudioStreams());
        return index < 0 ? null : info.getAudioStreams().get(index);
    }

    public static AudioStream getDefaultAudioStream(StreamInfo info) {
        return getAudioStream(info);
    }

    /** The online player: video first, else audio. */
    public static Stream selectBestStream(StreamInfo info) {
        Stream video = getVideoStream(info);
        return video != null ? video : getAudioStream(info);
    }

    /** The radio player: audio first, else video. */
    public static Stream getPreferredStream(StreamInfo info) {
        Stream audio = getAudioStream(info);
        return audio != null ? audio : getVideoStream(info);
    }

    /**
     * Copies the muxed list so the caller's list keeps its order, appends video-only streams when
     * asked, then sorts highest resolution first. The sort is stable, so at equal resolution muxed
     * streams stay ahead of video-only ones.
     */
    public static List<VideoStream> getSortedVideoStreams(Context context, List<VideoStream> videoStreams, List<VideoStream> videoOnlyStreams, boolean withVideoOnly) {
        List<VideoStream> sorted = new ArrayList<>(videoStreams);
        if (withVideoOnly) sorted.addAll(videoOnlyStreams);
        Collections.sort(sorted, (a, b) -> resolution(b) - resolution(a));
        return sorted;
    }

    public static List<VideoStream> getSortedStreamVideosList(Context context, List<VideoStream> videoStreams, List<VideoStream> videoOnlyStreams, boolean withVideoOnly) {
        return getSortedVideoStreams(context, videoStreams, videoOnlyStreams, withVideoOnly);
    }
}
