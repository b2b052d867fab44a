/*
 * Serializable response whose data.list holds MessageBean.DataBean items, one level deeper than
 * the flat list in CommentListBean.
 */
package com.music.youngradiopro.data.bean.comment;

import com.music.youngradiopro.data.bean.MessageBean;

import java.io.Serializable;
import java.util.List;

public class CommentListResponse implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<MessageBean.DataBean> list;

        public List<MessageBean.DataBean> getList() {
            return list;
        }
    }
}
