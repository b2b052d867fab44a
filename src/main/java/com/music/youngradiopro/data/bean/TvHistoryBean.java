/*
 * Serializable record of a watched title: ids, names, poster, rating, play progress, source code
 * and the Date it was saved. Only movieId has a getter; the other fields are read directly.
 */
package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;

public class TvHistoryBean implements Serializable {
    public long totalPlayProgress;
    public int playProgress;
    public String eps_cnts;
    public String listId;
    public String eName;
    public String sName;
    public String movieId;
    public String postUrl;
    public String title;
    public String rate;
    public int videofrom;
    public Date savedate;

    public String getMovieId() {
        return movieId;
    }
}
