package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class Ocv1Bean implements Serializable {
    public String data;
}
