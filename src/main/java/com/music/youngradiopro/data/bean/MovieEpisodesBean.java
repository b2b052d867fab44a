/*
 * The nested episode entry holds string id and eps_num fields, a title, an itemBean string and an
 * isPlaying flag that defaults to false.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieEpisodesBean implements Serializable {

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public String id;
        public String eps_num;
        public boolean isPlaying;
        public String title;
        public String itemBean;
    }
}
