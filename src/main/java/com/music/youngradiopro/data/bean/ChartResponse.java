package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ChartResponse implements Serializable {
    public String data;
}
