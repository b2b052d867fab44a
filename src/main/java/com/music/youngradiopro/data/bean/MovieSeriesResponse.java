/*
 * Declares a serializable wrapper that contains only one empty nested serializable type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MovieSeriesResponse implements Serializable {

    public static class MovieTVSeriesMyflixerDetailEPSBean2 implements Serializable {
    }
}
