/*
 * Carries one public int position, copied unchanged from the constructor argument.
 */
package com.music.youngradiopro.data.event;

public class MovieRemove {
    public MovieRemove(int position) {
        this.position = position;
    }

    public int position;
}
