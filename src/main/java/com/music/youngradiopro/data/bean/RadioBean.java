package com.music.youngradiopro.data.bean;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RadioBean implements Serializable, MultiItemEntity {
    public String radio_name;
    public String logo100x100;
    public String logo300x300;
    public String genres;
    public boolean id;
    public String description;
    public String streams;
    public List<String> stream;

    @Override
    public int getItemType() {
        return 0;
    }
}
