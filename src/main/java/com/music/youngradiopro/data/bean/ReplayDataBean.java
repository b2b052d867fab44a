package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ReplayDataBean implements Serializable {

    public static class ReplayDDTO implements Serializable {

        public static class ReplayListDTO implements Serializable {
            public String id;

        }
    }
}
