package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HotSearchResponse implements Serializable {
    public String data;

    public static class MovieSearchHotBean2 implements Serializable {
        public String key_word;

    }
}
