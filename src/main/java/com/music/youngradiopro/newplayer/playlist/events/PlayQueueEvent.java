/*
 * Base play queue event; it stores only the PlayerStatus that each subclass passes up.
 */
package com.music.youngradiopro.newplayer.playlist.events;

import java.io.Serializable;

public class PlayQueueEvent implements Serializable {
    private final PlayerStatus type;

    public PlayQueueEvent(PlayerStatus type) {
        this.type = type;
    }

    public PlayerStatus type() {
        return type;
    }
}
