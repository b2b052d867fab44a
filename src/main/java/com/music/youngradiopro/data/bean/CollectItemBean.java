/*
 * Carries an int type, a movieId and one slot each for FavoriteBean, SubscribeBean and TopicBean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CollectItemBean implements Serializable {
    public int type;
    public FavoriteBean favoriteBean;
    public String movieId;
    public SubscribeBean subscribeBean;
    public TopicBean topicBean;
}
