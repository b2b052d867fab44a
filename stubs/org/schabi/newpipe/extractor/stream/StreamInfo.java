/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor.stream;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;

import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A stream's info. {@link #getInfo} reads it through NewPipe's downloader from the stream's address, which answers with a
 * JSON document: id, title, uploader, duration (s), thumbnail, and audioStreams / videoStreams lists of {url, format (suffix),
 * bitrate / resolution}. An answer that is no such document makes the address itself the one audio stream.
 */
public class StreamInfo extends Info {
    public String thumbnailUrl;
    public String uploaderName;
    public long duration = -1;
    public long startPosition;
    /**
     * getInfo never changes this, so every stream read here counts as audio, whatever the JSON
     * holds.
     */
    public StreamType streamType = StreamType.AUDIO_STREAM;
    public List<AudioStream> audioStreams = new ArrayList<>();
    public List<VideoStream> videoStreams = new ArrayList<>();
    public List<VideoStream> videoOnlyStreams = new ArrayList<>();
    public int fromType;
    private Description description;

    public StreamInfo() {
    }

    /**
     * The extractor's getInfo looks the stream up through its service's extractor; this stub just
     * fetches url and throws IOException for any status of 400 or above.
     */
    public static StreamInfo getInfo(int serviceId, String url) throws Exception {
        final Response response = NewPipe.getDownloader().get(url);
        if (response.responseCode() >= 400) throw new IOException("HTTP " + response.responseCode() + " " + url);
        final StreamInfo info = new StreamInfo();
        info.serviceId = serviceId;
        info.url = url;
        final String body = response.responseBody();
        if (body == null || !body.trim().startsWith("{")) {
            info.audioStreams.add(new AudioStream(url, MediaFormat.getFromSuffix(url.substring(url.lastIndexOf('.') + 1)), -1));
            return info;
        }
        final JsonObject json = JsonParser.object().from(body);
        info.id = json.getString("id", "");
        info.name = json.getString("title", "");
        info.uploaderName = json.getString("uploader", "");
        info.duration = json.getLong("duration", -1);
        info.thumbnailUrl = json.getString("thumbnail", "");
        info.description = new Description(json.getString("description", ""), Description.PLAIN_TEXT);
        final JsonArray audio = json.getArray("audioStreams");
        for (int i = 0; i < audio.size(); i++) {
            final JsonObject s = audio.getObject(i);
            info.audioStreams.add(new AudioStream(s.getString("url"), MediaFormat.getFromSuffix(s.getString("format", "")), s.getInt("bitrate", -1)));
        }
        final JsonArray video = json.getArray("videoStreams");
        for (int i = 0; i < video.size(); i++) {
            final JsonObject s = video.getObject(i);
            final VideoStream stream = new VideoStream(s.getString("url"), MediaFormat.getFromSuffix(s.getString("format", "")),
                    s.getString("resolution", ""), s.getBoolean("videoOnly", false));
            (stream.isVideoOnly ? info.videoOnlyStreams : info.videoStreams).add(stream);
        }
        return info;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }

    public void setVideoStreams(List<VideoStream> videoStreams) {
        this.videoStreams = videoStreams;
    }

    public List<VideoStream> getVideoOnlyStreams() {
        return videoOnlyStreams;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }
}
