package com.music.youngradiopro.data.bean.comment;

import java.io.Serializable;

public class CommentListBean implements Serializable {
    public String data;

    public String getData() {
        return data;
    }
}
