/*
 * Declares only an empty nested class, so neither level carries any data.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TVDetailBean implements Serializable {

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
    }
}
