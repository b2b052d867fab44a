/*
 * Holds seven configuration strings with no accessors or checks, so a null or malformed value is
 * only noticed by whichever code reads it.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RegexConfigBean implements Serializable {
    public String list_id_reg;
    public String trending_reg;
    public String song_title_ytb;
    public String song_ytb_title;
    public String youtube_mix;
    public String playlist_init_data;
    public String ytmusic_init_data;
}
