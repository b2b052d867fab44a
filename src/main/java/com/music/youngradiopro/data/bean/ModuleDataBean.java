package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ModuleDataBean implements Serializable {

    public static class DataBean5 implements Serializable {

        public static class CldataBean implements Serializable {
        }
    }
}
