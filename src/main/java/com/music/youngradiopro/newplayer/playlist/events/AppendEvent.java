/*
 * Play queue event of type APPEND that records how many items were added to the queue.
 */
package com.music.youngradiopro.newplayer.playlist.events;

public class AppendEvent extends PlayQueueEvent {
    private final int amount;

    public AppendEvent(int amount) {
        super(PlayerStatus.APPEND);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
