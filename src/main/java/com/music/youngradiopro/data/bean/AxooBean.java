/*
 * Serializable wrapper whose data holds eps_list, a list of entries, each with an id, an eps_num
 * string and a mutable isPlaying flag.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class AxooBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public boolean isPlaying;
        public String eps_num;
        public String id;
    }
}
