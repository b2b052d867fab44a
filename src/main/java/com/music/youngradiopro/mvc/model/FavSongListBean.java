/*
 * Named list of FavSongBean entries; name starts empty and songs starts null.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class FavSongListBean {

    public String name = "";
    public List<FavSongBean> songs;
}
