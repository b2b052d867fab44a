/*
 * Serializable pair of a name and an untyped songs list of Object.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class PlaylistSyncItem implements Serializable {
    public List<Object> songs;
    public String name;
}
