package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class KxkbBean implements Serializable {
    public int type;
    public List<Object> SearchData;
}
