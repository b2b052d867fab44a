/*
 * Serializable response wrapping one CommentBean in data, with a getter.
 */
package com.music.youngradiopro.data.bean.comment;

import java.io.Serializable;

public class CommentAddBean implements Serializable {
    public CommentBean data;

    public CommentBean getData() {
        return data;
    }
}
