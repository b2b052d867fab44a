/*
 * Serializable event holding an int subRefreshSource, which is 0 when built with the empty
 * constructor.
 */
package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class SubStatusChangedEvent implements Serializable {
    public int subRefreshSource;

    public SubStatusChangedEvent() {
    }

    public SubStatusChangedEvent(int subRefreshSource) {
        this.subRefreshSource = subRefreshSource;
    }
}
