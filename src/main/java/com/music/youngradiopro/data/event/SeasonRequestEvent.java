/*
 * Serializable event carrying a seasonId and a seasonName. The three-argument constructor stores
 * those two and drops the boolean.
 */
package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class SeasonRequestEvent implements Serializable {
    public String seasonId;
    public String seasonName;

    public SeasonRequestEvent() {
    }

    public SeasonRequestEvent(String seasonId, String seasonName, boolean arg2) {
        this.seasonId = seasonId;
        this.seasonName = seasonName;
    }
}
