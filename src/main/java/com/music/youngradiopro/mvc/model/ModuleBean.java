/*
 * Describes one module by api_value, keys, name and view type, with its AlbumItem entries; getters
 * cover only viewType and that list.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class ModuleBean implements Serializable {
    public String api_value;
    public String module_key;
    public String playlist_key;
    public String name;
    public int viewType;
    public List<AlbumItem> seeModeBeans;

    public int getViewType() {
        return viewType;
    }

    public List<AlbumItem> getSeeModeBeans() {
        return seeModeBeans;
    }
}
