/*
 * Event holding one public int volume, set by its constructor.
 */
package com.music.youngradiopro.data.event;

public class VolumeEvent {
    public int volume;

    public VolumeEvent(int volume) {
        this.volume = volume;
    }
}
