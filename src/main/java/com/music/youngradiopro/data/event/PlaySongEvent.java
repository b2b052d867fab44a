package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class PlaySongEvent implements Serializable {
    public String song;

    public String getSong() {
        return song;
    }
}
