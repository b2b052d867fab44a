package media;

/** How a video player builds its media source: the user agent and whether it logs. */
public class MediaSourceConfig {
    public final String userAgent;
    public boolean debugEnabled;

    public MediaSourceConfig(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }
}
