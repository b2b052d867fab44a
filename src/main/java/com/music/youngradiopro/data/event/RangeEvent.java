/*
 * Event object carrying two public ints, first and second, set together.
 */
package com.music.youngradiopro.data.event;

public class RangeEvent {
    public int first, second;

    public RangeEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
