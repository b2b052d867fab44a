/*
 * Serializable search response whose DataBean holds a ContentDetailBean result list, a list of
 * word strings and a len value, each behind a getter.
 */
package com.music.youngradiopro.data.bean.comment;

import com.music.youngradiopro.data.bean.ContentDetailBean;

import java.io.Serializable;
import java.util.List;

public class SearchResultBean implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<ContentDetailBean> listData;
        public List<String> word;
        /**
         * len is a String, so callers have to parse it before using it as a number.
         */
        public String len;

        public List<ContentDetailBean> getListData() {
            return listData;
        }

        public List<String> getWord() {
            return word;
        }

        public String getLen() {
            return len;
        }
    }
}
