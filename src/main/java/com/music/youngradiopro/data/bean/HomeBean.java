package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    public static class DataBean5 implements Serializable {
        public List<String> topm;
        public String btn;
        public String text;
        public String title;
        public String cldata;

        public String getCldata() {
            return cldata;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getBtn() {
            return btn;
        }

        public List<String> getTopm() {
            return topm;
        }
    }
}
