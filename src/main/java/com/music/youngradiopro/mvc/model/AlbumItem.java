/*
 * One album entry: name, cover, id and play count kept as a String.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class AlbumItem implements Serializable {
    public String name;
    public String cover;
    public String id;
    public String play_cnts;
}
