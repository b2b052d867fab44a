/*
 * Immutable MOVE event for the play queue that keeps the source and target indices of a moved
 * item, both fixed at construction.
 */
package com.music.youngradiopro.newplayer.playlist.events;

public class MoveEvent extends PlayQueueEvent {
    private final int fromIndex;
    private final int toIndex;

    public MoveEvent(int fromIndex, int toIndex) {
        super(PlayerStatus.MOVE);
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    public int getFromIndex() {
        return fromIndex;
    }

    public int getToIndex() {
        return toIndex;
    }
}
