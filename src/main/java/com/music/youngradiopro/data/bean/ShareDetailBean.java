/*
 * Serializable response whose data carries sd and hd MovieSourceBean.MovieDetailBean3 entries plus
 * cflink, mflx_url and mflx_vid strings.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ShareDetailBean implements Serializable {
    public ShareDetailBean.MovieTVSeriesMyflixerDetailShareBean2 data;

    public static class MovieTVSeriesMyflixerDetailShareBean2 implements Serializable {
        /**
         * sd and hd share one type and are set independently, so either can be null.
         */
        public MovieSourceBean.MovieDetailBean3 sd;
        public MovieSourceBean.MovieDetailBean3 hd;
        public String cflink;
        public String mflx_url;
        public String mflx_vid;
    }
}
