package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieSectionBean implements Serializable {

    public static class DataBeanT implements Serializable {
    }

    public static class DataBeanX implements Serializable {
    }
}
