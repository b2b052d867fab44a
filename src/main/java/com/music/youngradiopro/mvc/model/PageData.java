/*
 * Serializable, field-only holder of one page section: its name, keys, view and display types,
 * open and see-all values, and the HomeMusicItem list it shows.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;
import java.io.Serializable;

public class PageData implements Serializable {
    public boolean secname;
    public String open_mode_value;
    public String name;
    public String module_key;
    public String playlist_key;
    public int viewType;
    public String display_type;
    public List<HomeMusicItem> data;
    public String data_type;
    public String seeall;
    public String seeall_value;
    public String open_mode;
}
