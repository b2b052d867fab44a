/*
 * Holds the same five fields as CollectItemBean plus title, desc, browser, postUrl and type
 * strings; here total is an int, whereas CollectionBean keeps it as a string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CollectionItemBean implements Serializable {
    public int type;
    public FavoriteBean favoriteBean;
    public TopicBean topicBean;
    public SubscribeBean subscribeBean;
    public String movieId;
    public String title;
    public String info_type_2;
    public String data_type;
    public int total;
    public String desc;
    public String browser;
    public String postUrl;

    public String getMovieId() {
        return movieId;
    }
}
