/*
 * Extends RadioDataBean with logo, genre and description strings, and acts as a multi-type adapter
 * entry.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RadioBean extends RadioDataBean implements Serializable, MultiItemEntity {
    public String logo100x100;
    public String logo300x300;
    public String genres;
    public String description;

    /**
     * Always returns 0, so every RadioBean uses the layout registered for item type 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
