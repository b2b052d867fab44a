/*
 * Wraps one Song as an event payload; the item can be replaced later through setItem.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.Song;

public class CurrentItemEvent {
    Song item;

    public CurrentItemEvent(Song item) {
        this.item = item;
    }

    public Song getItem() {
        return item;
    }

    public void setItem(Song item) {
        this.item = item;
    }
}
