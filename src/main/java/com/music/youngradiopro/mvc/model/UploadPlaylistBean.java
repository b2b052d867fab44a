/*
 * Serializable pair of a name and an untyped songs list, shaped like PlaylistSyncItem.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class UploadPlaylistBean implements Serializable {
    public List<Object> songs;
    public String name;
}
