/*
 * Serializable response whose data.list holds Notice.DataBean items, reached through getData and
 * then getList.
 */
package com.music.youngradiopro.data.bean.comment;

import com.music.youngradiopro.data.bean.Notice;

import java.io.Serializable;
import java.util.List;

public class CommentHistoryResponse implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<Notice.DataBean> list;

        public List<Notice.DataBean> getList() {
            return list;
        }
    }
}
