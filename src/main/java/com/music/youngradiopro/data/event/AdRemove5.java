/*
 * Carries one public int position, copied unchanged from the constructor argument.
 */
package com.music.youngradiopro.data.event;

public class AdRemove5 {
    public AdRemove5(int position) {
        this.position = position;
    }

    public int position;
}
