/*
 * Serializable event pairing a song string with an int index and a current flag, all readable
 * through getters.
 */
package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class SongIndexEvent implements Serializable {
    public String song;
    public int index;
    public boolean current;

    public String getSong() {
        return song;
    }

    public int getIndex() {
        return index;
    }

    public boolean isCurrent() {
        return current;
    }
}
