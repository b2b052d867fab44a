/*
 * Serializable pair of a title string and a value string, both set by the constructor.
 */
package com.music.youngradiopro.data.event;

import java.io.Serializable;

public class ItemEntry implements Serializable {
    public String title;
    public String value;

    public ItemEntry(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
