package com.music.youngradiopro.data.bean.comment;

import java.io.Serializable;

public class SearchResultBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }
}
