/*
 * Event object with no fields, so its class alone carries meaning.
 */
package com.music.youngradiopro.data.event;

public class LogoutEvent {
    public LogoutEvent() {
    }
}
