package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SongListResponseBean implements Serializable {
    public List<Object> data;
}
