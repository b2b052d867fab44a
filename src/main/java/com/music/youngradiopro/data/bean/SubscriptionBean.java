package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.io.Serializable;
import java.util.List;

public class SubscriptionBean implements Serializable {
    public List<Object> data;
    public String movieId;
    public Date savedate;
    public boolean firstFlagSet;

    public boolean isFirstFlagSet() {
        return firstFlagSet;
    }
}
