/*
 * Wraps the result of a comment request: a numeric res code, an id, and the CommentBean in data,
 * which is public and has a getter but no setter.
 */
package com.music.youngradiopro.data.bean.comment;

public class CommentResultBean {
    public CommentBean data;
    private String id;
    private int res;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public CommentBean getData() {
        return data;
    }
}
