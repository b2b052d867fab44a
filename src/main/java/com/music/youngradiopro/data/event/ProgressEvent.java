/*
 * Event whose only payload is a public int progress value.
 */
package com.music.youngradiopro.data.event;

public class ProgressEvent {
    public int progress;

    public ProgressEvent(int progress) {
        this.progress = progress;
    }
}
