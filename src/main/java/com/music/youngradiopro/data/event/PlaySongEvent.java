/*
 * Serializable event carrying one Song, read through getSong.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.Song;

import java.io.Serializable;

public class PlaySongEvent implements Serializable {
    public Song song;

    public Song getSong() {
        return song;
    }
}
