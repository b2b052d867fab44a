/*
 * Has the same shape as TrendingBean, an int status plus a list of
 * TrendingSearchListBean.TrendingSearchBean. Its own nested TrendingSearchBean is a separate class
 * and is not used as the list element.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class TrendingSearchResponse implements Serializable {
    public int status;
    public List<TrendingSearchListBean.TrendingSearchBean> trending_search;

    public List<TrendingSearchListBean.TrendingSearchBean> getTrending_search() {
        return trending_search;
    }

    public static class TrendingSearchBean implements Serializable {
        public String yid;
        public String title;
    }
}
