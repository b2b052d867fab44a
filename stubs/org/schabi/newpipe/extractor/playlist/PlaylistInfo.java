/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor.playlist;

import com.grack.nanojson.JsonArray;
import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;

import org.schabi.newpipe.extractor.Info;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.util.ArrayList;
import java.util.List;

/** A playlist's info; a page of it is read as JSON {items: [{id, url, title, uploader, duration, thumbnail}], nextPageUrl}. */
public class PlaylistInfo extends Info {
    private String nextUrl;
    private List<StreamInfoItem> relatedItems = new ArrayList<>();

    /**
     * The extractor asks the service's playlist extractor; this stub ignores url and reads pageUrl
     * through the downloader as JSON, with missing fields becoming empty strings or duration -1.
     */
    public static ListExtractor.InfoItemsPage<StreamInfoItem> getMoreItems(int serviceId, String url, String pageUrl) throws Exception {
        final JsonObject json = JsonParser.object().from(NewPipe.getDownloader().get(pageUrl).responseBody());
        final List<StreamInfoItem> items = new ArrayList<>();
        final JsonArray array = json.getArray("items");
        for (int i = 0; i < array.size(); i++) {
            final JsonObject o = array.getObject(i);
            final StreamInfoItem item = new StreamInfoItem();
            item.serviceId = serviceId;
            item.id = o.getString("id", "");
            item.url = o.getString("url", "");
            item.name = o.getString("title", "");
            item.uploaderName = o.getString("uploader", "");
            item.duration = o.getLong("duration", -1);
            item.thumbnailUrl = o.getString("thumbnail", "");
            items.add(item);
        }
        return new ListExtractor.InfoItemsPage<>(items, json.getString("nextPageUrl", null));
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

}
