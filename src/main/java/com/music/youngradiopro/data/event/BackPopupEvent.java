/*
 * Serializable event carrying one text string passed to its constructor.
 */
package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class BackPopupEvent implements Serializable {
    public String text;

    public BackPopupEvent(String text) {
        this.text = text;
    }
}
