package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PushListBean implements Serializable {

    public static class PUshBean implements Serializable {
        public String cover;

    }
}
