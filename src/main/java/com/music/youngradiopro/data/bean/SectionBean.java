package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SectionBean implements Serializable {
    public int type;
    public String historyData;
    public String dlData;
    public String MData;
    public List<Object> collectData;
}
