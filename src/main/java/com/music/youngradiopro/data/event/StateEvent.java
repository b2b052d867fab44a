/*
 * Holds a public int state; the no-argument constructor leaves it at 0.
 */
package com.music.youngradiopro.data.event;

public class StateEvent {
    public int state;

    public StateEvent() {
    }

    public StateEvent(int state) {
        this.state = state;
    }
}
