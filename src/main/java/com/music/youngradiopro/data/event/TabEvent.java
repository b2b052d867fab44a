/*
 * Only tab is set by the constructor; position stays 0 unless assigned.
 */
package com.music.youngradiopro.data.event;

public class TabEvent {
    public int position;
    public int tab;

    public TabEvent(int tab) {
        this.tab = tab;
    }
}
