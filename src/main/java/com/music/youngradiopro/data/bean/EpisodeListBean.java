/*
 * Response holder whose data wraps a list of episode entries plus its own playing flag. Each entry
 * holds an episode number, an id, a title, a playing flag and a DownloadItemBean reference.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The container and the episode entry type below implement Serializable.
 */
public class EpisodeListBean implements Serializable {
    public MovieTVSeriesMyflixerDetailEPSBeanNew2 data;
    public String msg;
    public int status;

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew2 implements Serializable {
        public List<MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
        public boolean isPlaying;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public long eps_num;
        public long id;
        public boolean isPlaying;
        /**
         * Serializing an entry also serializes this reference, which then must be null or
         * Serializable at run time.
         */
        public com.music.youngradiopro.mvc.model.DownloadItemBean itemBean;
        public String title;
    }
}
