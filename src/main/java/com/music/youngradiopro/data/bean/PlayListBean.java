/*
 * Holds a playlist name and an int playingIndex, which is 0 until set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlayListBean implements Serializable {
    public String name;
    public int playingIndex;
}
