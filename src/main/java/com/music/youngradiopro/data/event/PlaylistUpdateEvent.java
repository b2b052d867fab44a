/*
 * Serializable event with no fields. Its String constructor ignores the argument.
 */
package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class PlaylistUpdateEvent implements Serializable {

    public PlaylistUpdateEvent() {
    }

    public PlaylistUpdateEvent(String arg0) {
    }
}
