/*
 * Event carrying one public boolean, enabled, set at construction.
 */
package com.music.youngradiopro.data.event;

public class FlagEvent {
    public boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
