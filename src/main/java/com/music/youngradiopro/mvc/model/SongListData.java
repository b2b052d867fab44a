/*
 * Serializable holder of a songs_info list of SongItemBean entries.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class SongListData implements Serializable {
    public List<SongItemBean> songs_info;
}
