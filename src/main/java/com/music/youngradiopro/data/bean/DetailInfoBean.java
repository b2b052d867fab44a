package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class DetailInfoBean implements Serializable {
    public List<ModuleBean> data_3;
    public String data;
}
