/*
 * Stores the constructor argument, named folder, in the public text field.
 */
package com.music.youngradiopro.data.event;

public class TextEvent {

    public TextEvent(String folder) {
        this.text = folder;
    }

    public String text;
}
