/*
 * Serializable event carrying a seasonId and a title. The three-argument constructor stores those
 * two and ignores the boolean.
 */
package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class PlayEvent implements Serializable {
    public String seasonId;
    public String title;

    public PlayEvent() {
    }

    public PlayEvent(String seasonId, String title, boolean arg2) {
        this.seasonId = seasonId;
        this.title = title;
    }
}
