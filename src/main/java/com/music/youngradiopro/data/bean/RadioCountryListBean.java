package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class RadioCountryListBean implements Serializable {
    public String data;

    public static class RadioCountryBean1 implements Serializable {
        public String country_name;
        public String country_code;
    }
}
