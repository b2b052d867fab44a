/*
 * Immutable SELECT event for the play queue that records the previously selected index and the
 * newly selected one, both fixed at construction.
 */
package com.music.youngradiopro.newplayer.playlist.events;

public class SelectEvent extends PlayQueueEvent {
    private final int oldIndex;
    private final int newIndex;

    public SelectEvent(int oldIndex, int newIndex) {
        super(PlayerStatus.SELECT);
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public int getOldIndex() {
        return oldIndex;
    }

    public int getNewIndex() {
        return newIndex;
    }
}
