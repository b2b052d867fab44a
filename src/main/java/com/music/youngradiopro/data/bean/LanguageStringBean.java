package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LanguageStringBean implements Serializable {
    public String data;
}
