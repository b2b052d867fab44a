/*
 * Event wrapping a single public ContentDetailBean, set by the constructor.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.ContentDetailBean;

public class SongEvent {
    public ContentDetailBean song;

    public SongEvent( ContentDetailBean song) {
        this.song = song;
    }
}
