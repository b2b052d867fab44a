/*
 * Only the nested type holds data: a cover string and a star_name string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieDetailResponse implements Serializable {

    public static class MovieTVSeriesMyflixerDetailBean3 implements Serializable {
        public String cover;
        public String star_name;
    }
}
