/*
 * The list's element type is TrendingSearchListBean.TrendingSearchBean, a different class from the
 * TrendingSearchBean nested here, which holds one key_word string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HotSearchBean implements Serializable {
    public List<TrendingSearchListBean.TrendingSearchBean> trending_search;

    public List<TrendingSearchListBean.TrendingSearchBean> getTrending_search() {
        return trending_search;
    }

    public static class TrendingSearchBean implements Serializable {
        public String key_word;

        public String getKey_word() {
            return key_word;
        }
    }
}
