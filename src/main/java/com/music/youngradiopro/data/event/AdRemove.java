/*
 * Holds two public ints, position and adLocation, set by the constructor and still writable
 * afterwards.
 */
package com.music.youngradiopro.data.event;

public class AdRemove {
    public AdRemove(int position, int adLocation) {
        this.position = position;
        this.adLocation = adLocation;
    }

    public int position;
    public int adLocation;
}
