/*
 * Event carrying a ContentDetailBean together with its int index, both public and set by the
 * constructor.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.ContentDetailBean;

public class SongSelectEvent {
    public ContentDetailBean song;
    public int index;

    public SongSelectEvent(int index,ContentDetailBean song) {
        this.index=index;
        this.song = song;
    }
}
