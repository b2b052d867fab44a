/*
 * Event object holding one public int value, which stays mutable after construction.
 */
package com.music.youngradiopro.data.event;

public class SelectionEvent2 {
    public int value;

    public SelectionEvent2(int value) {
        this.value = value;
    }
}
