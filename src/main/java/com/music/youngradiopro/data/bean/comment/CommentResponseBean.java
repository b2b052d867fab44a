/*
 * Serializable response wrapping a single CommentBean in data.
 */
package com.music.youngradiopro.data.bean.comment;

import java.io.Serializable;

public class CommentResponseBean implements Serializable {
    public CommentBean data;

    public CommentBean getData() {
        return data;
    }
}
