/*
 * Event object carrying one public int value, set at construction.
 */
package com.music.youngradiopro.data.event;

public class CountEvent {
    public int value;

    public CountEvent(int value) {
        this.value = value;
    }
}
