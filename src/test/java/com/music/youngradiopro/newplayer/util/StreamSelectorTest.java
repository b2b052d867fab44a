/*
 * Checks StreamSelector's choices on hand-built StreamInfo objects. With both kinds of stream
 * present, the best stream is the highest-resolution video, the preferred stream is the
 * highest-bitrate audio, and the sorted video list leads with that same video. With no videos, the
 * video lookups report none and the best stream falls back to audio.
 */
package com.music.youngradiopro.newplayer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

public class StreamSelectorTest {

    /**
     * Resolutions 360p, 720p60 and 144p come in mixed order and formats, and the audio bitrates 48
     * and 160 come in different formats, so the winners are not simply the first entries.
     */
    private static StreamInfo info() {
        StreamInfo info = new StreamInfo();
        info.videoStreams.add(new VideoStream("http://h/360", MediaFormat.MPEG_4, "360p"));
        info.videoStreams.add(new VideoStream("http://h/720", MediaFormat.MPEG_4, "720p60"));
        info.videoStreams.add(new VideoStream("http://h/144", MediaFormat.v3GPP, "144p"));
        info.audioStreams.add(new AudioStream("http://h/a48", MediaFormat.M4A, 48));
        info.audioStreams.add(new AudioStream("http://h/a160", MediaFormat.WEBMA, 160));
        return info;
    }

    @Test
    public void onlinePlayerTakesTheHighestResolutionAndRadioTheBestAudio() {
        StreamInfo info = info();
        assertEquals("http://h/720", StreamSelector.selectBestStream(info).getContent());
        // The 160 WEBMA stream beats the 48 M4A one, so bitrate decides here, not format.
        assertEquals("http://h/a160", StreamSelector.getPreferredStream(info).getContent());
        // With a null first argument and false last, the 720p60 stream still sorts first, so its
        // frame-rate suffix does not stop it ranking as 720.
        assertEquals("http://h/720", StreamSelector.getSortedVideoStreams(null, info.getVideoStreams(), info.getVideoOnlyStreams(), false).get(0).getUrl());
    }

    @Test
    public void noStreamsGiveNoIndexAndTheOtherKindIsUsed() {
        StreamInfo audioOnly = new StreamInfo();
        // An unknown bitrate of -1 does not stop the only audio stream from being chosen.
        audioOnly.audioStreams.add(new AudioStream("http://h/a", MediaFormat.MP3, -1));
        // An empty video list gives index -1, and getVideoStream then returns null rather than
        // throwing.
        assertEquals(-1, StreamSelector.findBestVideoIndex(audioOnly.getVideoStreams()));
        assertNull(StreamSelector.getVideoStream(audioOnly));
        assertEquals("http://h/a", StreamSelector.selectBestStream(audioOnly).getContent());
        // An empty audio list likewise gives -1, even with a null first argument.
        assertEquals(-1, StreamSelector.getAudioStreamIndex(null, new StreamInfo().getAudioStreams()));
    }
}
