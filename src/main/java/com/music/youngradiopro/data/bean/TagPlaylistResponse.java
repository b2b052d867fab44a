/*
 * Pairs an int status with a list of SongCardBean items, and that list stays null until assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class TagPlaylistResponse implements Serializable {
    public int status;
    public List<SongCardBean> data;
}
