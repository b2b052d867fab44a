package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class SongIndexEvent implements Serializable {
    public String song;
    public String index;
    public boolean current;

    public String getSong() {
        return song;
    }

    public String getIndex() {
        return index;
    }

    public boolean isCurrent() {
        return current;
    }
}
