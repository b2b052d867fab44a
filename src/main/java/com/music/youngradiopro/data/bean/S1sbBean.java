/*
 * Wraps a DataBean of detail strings with a list of cast entries, each a cover and star name. It
 * also nests a subclass of MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 that adds title and id
 * strings under the same simple name.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class S1sbBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String title;
        public String rate;
        public String pub_date;
        public String country;
        public String tags;
        public String stars;
        public String description;
        public List<MovieTVSeriesMyflixerDetailBean3> casts;
    }

    public static class MovieTVSeriesMyflixerDetailBean3 implements Serializable {
        public String cover;
        public String star_name;
    }

    public static class MovieTVSeriesMyflixerDetailBean4 extends MovieDetailBean.MovieTVSeriesMyflixerDetailBean4 {
        public String title;
        public String id;
    }
}
