package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ReplayInfoBean implements Serializable {
    public int status;
    public List<Object> data;
    public String dl;

    public static class ReplayDDTO implements Serializable {
    }
}
