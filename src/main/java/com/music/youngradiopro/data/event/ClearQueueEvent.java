/*
 * Carries no data; receivers act on the event's type alone.
 */
package com.music.youngradiopro.data.event;

public class ClearQueueEvent {

    public ClearQueueEvent() {
    }
}
