package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ModuleDataBean implements Serializable {

    public static class DataBean5 implements Serializable {

        public static class CldataBean implements Serializable {

            public static class BtnBean implements Serializable {
                public String text;
                public String logo;

                public String getLogo() {
                    return logo;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
