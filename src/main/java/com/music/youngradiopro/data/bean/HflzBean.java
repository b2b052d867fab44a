/*
 * Pairs one S1sbBean detail object with a boolean flag that defaults to false.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class HflzBean implements Serializable {
    public S1sbBean.MovieTVSeriesMyflixerDetailBean4 num;
    public boolean isPlaying;
}
