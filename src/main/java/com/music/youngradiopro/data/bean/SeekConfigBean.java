package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SeekConfigBean implements Serializable {
    public List<List<String>> data;
}
