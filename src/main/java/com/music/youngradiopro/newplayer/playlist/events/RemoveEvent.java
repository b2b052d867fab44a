/*
 * Immutable REMOVE event for the play queue, holding the index that was removed and a queue index,
 * both set in the constructor.
 */
package com.music.youngradiopro.newplayer.playlist.events;

public class RemoveEvent extends PlayQueueEvent {
    private final int removeIndex;
    private final int queueIndex;

    public RemoveEvent(int removeIndex, int queueIndex) {
        super(PlayerStatus.REMOVE);
        this.removeIndex = removeIndex;
        this.queueIndex = queueIndex;
    }

    public int getRemoveIndex() {
        return removeIndex;
    }

    public int getQueueIndex() {
        return queueIndex;
    }
}
