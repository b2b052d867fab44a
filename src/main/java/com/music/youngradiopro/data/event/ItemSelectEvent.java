/*
 * Carries a Song; the public song string stays null unless someone assigns it directly.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.Song;

public class ItemSelectEvent {
    public String song;

    public Song item;

    public ItemSelectEvent(Song item) {
        this.item = item;
    }
}
