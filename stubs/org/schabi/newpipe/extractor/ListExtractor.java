/* A small replacement for the NewPipe extractor core (not served): only the members the app calls. */
package org.schabi.newpipe.extractor;

import java.util.List;

public abstract class ListExtractor<R extends InfoItem> {
    public static class InfoItemsPage<T extends InfoItem> {
        private final List<T> items;
        private final String nextPageUrl;

        public InfoItemsPage(List<T> items, String nextPageUrl) {
            this.items = items;
            this.nextPageUrl = nextPageUrl;
        }

        public List<T> getItems() {
            return items;
        }

    }
}
