/*
 * Wraps one PodcastPlayList in a public field set by the constructor, with no check.
 */
package com.music.youngradiopro.data.event;

import com.music.youngradiopro.data.bean.PodcastPlayList;

public class PodcastSubUpdatedEvent {
    public PodcastPlayList playList;

    public PodcastSubUpdatedEvent(PodcastPlayList playList) {
        this.playList = playList;
    }
}
