/*
 * Immutable ERROR event for the play queue: it stores an error index, a queue index and a
 * skippable flag, each set once in the constructor and then only read.
 */
package com.music.youngradiopro.newplayer.playlist.events;

public class ErrorEvent extends PlayQueueEvent {
    private final int errorIndex;
    private final int queueIndex;
    private final boolean skippable;

    public ErrorEvent(int errorIndex, int queueIndex, boolean skippable) {
        super(PlayerStatus.ERROR);
        this.errorIndex = errorIndex;
        this.queueIndex = queueIndex;
        this.skippable = skippable;
    }

    public int getErrorIndex() {
        return errorIndex;
    }

    public int getQueueIndex() {
        return queueIndex;
    }

    public boolean isSkippable() {
        return skippable;
    }
}
