package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CoverBean implements Serializable {
    public String id;
    public String name;
    public String cover;
}
