/*
 * Carries one public int position, copied unchanged from the constructor argument.
 */
package com.music.youngradiopro.data.event;

public class AdRemove4 {
    public AdRemove4(int position) {
        this.position = position;
    }

    public int position;
}
