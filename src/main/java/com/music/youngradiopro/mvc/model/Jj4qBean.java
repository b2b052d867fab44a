/*
 * Holds five Strings: open_mode_value, module_key, playlist_key, secname and name.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class Jj4qBean implements Serializable {
    public String open_mode_value;
    public String module_key;
    public String playlist_key;
    public String secname;
    public String name;
}
