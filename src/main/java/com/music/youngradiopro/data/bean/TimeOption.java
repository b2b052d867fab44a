/*
 * Holds two ints, time and i. The three-argument constructor keeps only i, so getTime returns 0
 * until time is assigned directly.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TimeOption implements Serializable {
    public int time;
    public int i;

    public TimeOption() {
    }

    public TimeOption(int i, int arg1, String arg2) {
        this.i = i;
    }

    public int getTime() {
        return time;
    }
}
