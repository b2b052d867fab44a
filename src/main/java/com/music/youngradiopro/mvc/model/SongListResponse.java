/*
 * Serializable wrapper whose data field holds one SongListData.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SongListResponse implements Serializable {
    public SongListData data;
}
