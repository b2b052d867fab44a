package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class MydlResponse implements Serializable {
    public String data;
}
