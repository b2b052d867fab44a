package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LyricsSearchBean implements Serializable {
    public String meta;
    public String response;

    public String getMeta() {
        return meta;
    }

    public String getResponse() {
        return response;
    }

    public static class ResponseBean implements Serializable {

        public static class HitsBean implements Serializable {
            public String result;

            public String getResult() {
                return result;
            }
        }
    }
}
