/*
 * Event holding one public int position, set by its constructor.
 */
package com.music.youngradiopro.data.event;

public class PositionEvent {
    public int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
