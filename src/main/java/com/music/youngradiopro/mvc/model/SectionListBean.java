package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SectionListBean implements Serializable {
    public String data;
}
