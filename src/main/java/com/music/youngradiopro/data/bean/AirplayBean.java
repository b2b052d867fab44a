package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AirplayBean implements Serializable {
    public boolean bundleid;
    public boolean dataBean3;
}
