/*
 * Holds a trending list of order and key_word entries under status and msg; both nested classes
 * are inner, so creating one needs a SearchHotBean instance.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchHotBean implements Serializable {

    public int status;
    public String msg;
    public MovieSearchHotBean1 data;

    public class MovieSearchHotBean1 {
        public List<MovieSearchHotBean2> trending;

    }

    public class MovieSearchHotBean2 {
        public int order;
        public String key_word;
    }
}
