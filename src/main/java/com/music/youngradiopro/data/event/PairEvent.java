/*
 * Holds two strings set by the constructor; there are only getters, so neither value can change
 * afterwards.
 */
package com.music.youngradiopro.data.event;

public class PairEvent {
    private String first;
    private String second;
    public PairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
