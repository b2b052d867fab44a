package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CountryRadioResponse implements Serializable {
    public String data;
}
