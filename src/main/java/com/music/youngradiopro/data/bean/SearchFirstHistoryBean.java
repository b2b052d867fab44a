package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SearchFirstHistoryBean implements Serializable {
    public String insertTime;

    public String getInsertTime() {
        return insertTime;
    }
}
