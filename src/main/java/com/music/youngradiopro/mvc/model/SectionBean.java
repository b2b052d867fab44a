package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class SectionBean implements Serializable {
    public String data_type;
    public String secname;
    public String name;
    public String data;
    public String open_mode_value;
    public String viewType;
    public String seeModeBeans;

    public String getViewType() {
        return viewType;
    }

    public String getSeeModeBeans() {
        return seeModeBeans;
    }
}
