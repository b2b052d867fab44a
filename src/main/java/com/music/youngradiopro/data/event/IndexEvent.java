/*
 * Event object holding one mutable int value supplied at construction.
 */
package com.music.youngradiopro.data.event;

public class IndexEvent {
    public int value;

    public IndexEvent(int value) {
        this.value = value;
    }
}
