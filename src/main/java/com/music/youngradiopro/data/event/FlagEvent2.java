/*
 * Event object carrying one public boolean flag, set at construction.
 */
package com.music.youngradiopro.data.event;

public class FlagEvent2 {
    public boolean flag;

    public FlagEvent2(boolean flag) {
        this.flag = flag;
    }
}
