/*
 * Serializable pair of a string id and an int res, with a getter and a setter for each.
 */
package com.music.youngradiopro.data.bean.comment;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    public String id;
    public int res;

    public String getId() {
        return id;
    }

    public int getRes() {
        return res;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
