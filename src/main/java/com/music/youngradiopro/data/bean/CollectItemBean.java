package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CollectItemBean implements Serializable {
    public int type;
    public String favoriteBean;
    public String movieId;
    public String subscribeBean;
    public String topicBean;
}
