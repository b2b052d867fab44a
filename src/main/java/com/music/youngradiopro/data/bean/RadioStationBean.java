package com.music.youngradiopro.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RadioStationBean implements Serializable, MultiItemEntity {
    public String id;
    public String logo100x100;
    public String logo300x300;
    public String radio_name;
    public String genres;
    public String description;

    @Override
    public int getItemType() {
        return 0;
    }
}
