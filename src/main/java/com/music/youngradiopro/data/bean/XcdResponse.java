package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class XcdResponse implements Serializable {
    public boolean data;
}
