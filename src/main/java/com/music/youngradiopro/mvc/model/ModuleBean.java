package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class ModuleBean implements Serializable {
    public String api_value;
    public String module_key;
    public String playlist_key;
    public String name;
    public String viewType;
    public String seeModeBeans;

    public String getViewType() {
        return viewType;
    }

    public String getSeeModeBeans() {
        return seeModeBeans;
    }
}
