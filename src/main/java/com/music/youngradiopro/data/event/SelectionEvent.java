/*
 * Event carrying one public int selection, set at construction.
 */
package com.music.youngradiopro.data.event;

public class SelectionEvent {
    public int selection;

    public SelectionEvent(int selection) {
        this.selection = selection;
    }
}
