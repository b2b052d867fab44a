/*
 * Serializable song card with id, play count, name and cover strings; it implements
 * MultiItemEntity and reports view type 0 for every card.
 */
package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SongCardBean implements Serializable, MultiItemEntity {
    public String id;
    /**
     * play_cnts is a String, so numeric use needs parsing.
     */
    public String play_cnts;
    public String name;
    public String cover;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
