package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class FeaturedResponse implements Serializable {
    public String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public static class FlexBean implements Serializable {
            public String id;
            public String bgcolor;
            public String params;
            public String api;
            public String dp_type;
            public String title;
            public boolean select;

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getTitle() {
                return title;
            }

            public String getDp_type() {
                return dp_type;
            }

            public String getApi() {
                return api;
            }

            public String getParams() {
                return params;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public String getId() {
                return id;
            }
        }
    }
}
