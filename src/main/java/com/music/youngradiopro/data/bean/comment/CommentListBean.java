/*
 * Serializable response whose data field is itself the list of CommentBean entries.
 */
package com.music.youngradiopro.data.bean.comment;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {
    public List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }
}
