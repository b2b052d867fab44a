/*
 * Serializable section of RecommendSong items with its name, view type, display type and data
 * type.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;
import java.io.Serializable;

public class Section implements Serializable {
    public int viewType;
    public String display_type;
    public List<RecommendSong> data;
    public String name;
    public String data_type;
}
