/*
 * Event holding one public int speed, set at construction.
 */
package com.music.youngradiopro.data.event;

public class SpeedEvent {
    public int speed;

    public SpeedEvent(int speed) {
        this.speed = speed;
    }
}
