/*
 * Serializable wrapper whose data field holds one SongSheet.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SongInfoResponse implements Serializable {
    public SongSheet data;
}
