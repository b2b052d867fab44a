/*
 * Serializable pair of a playlist name and an int id that defaults to 0.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SelfPlaylist implements Serializable {
    public String name;
    public int id;
}
