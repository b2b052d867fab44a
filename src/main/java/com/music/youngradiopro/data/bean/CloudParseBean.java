/*
 * MovieTVSeriesDetailBean2 bundles an api_url, an rq string and a HashMap of string parameters;
 * the outer class only nests it.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class CloudParseBean implements Serializable {

    public static class MovieTVSeriesDetailBean2 implements Serializable {
        public HashMap<String,String> tt_123_params;
        public String api_url;
        public String rq;
    }
}
