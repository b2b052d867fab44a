/*
 * Plain nested holders for a response made of msg, status and a DataBean payload. DataBean groups
 * a BighitsBean of strings, two GenresBean groups and two TsBean groups. A GenresBean holds
 * GenresBean2 items, and both GenresBean2 and TsBean carry lists of MovieListBean movie entries,
 * so movies are reached either directly through a TsBean or one level deeper through a genre.
 * Every getter returns the stored reference unchanged, with no copy or default, so a child or list
 * never set reads back as null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree; status is a String here, whereas EntryListResponseBean and
 * ListItemResponseBean keep status as an int.
 */
public class DiscoverBean {
    private DataBean data;
    private String msg;
    private String status;

    /**
     * This is the only class in this file that implements Serializable, and its enclosing
     * GenresBean and DataBean do not. Serializing it also requires every element of data to be
     * Serializable at run time.
     */
    public static class GenresBean2 implements Serializable {
        private String bg_cover;
        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data;
        private String dbid;
        private String id;
        /**
         * Defaults to 0 when never set, so an unset order cannot be told apart from an explicit 0.
         */
        private int order;
        private String title;

        public String getBg_cover() {
            return this.bg_cover;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean.
         */
        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getData() {
            return this.data;
        }

        public String getDbid() {
            return this.dbid;
        }

        public String getId() {
            return this.id;
        }

        public int getOrder() {
            return this.order;
        }

        public String getTitle() {
            return this.title;
        }

        public void setBg_cover(String str) {
            this.bg_cover = str;
        }

        public void setData(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> list) {
            this.data = list;
        }

        public void setDbid(String str) {
            this.dbid = str;
        }

        public void setId(String str) {
            this.id = str;
        }

        public void setOrder(int i) {
            this.order = i;
        }

        public void setTitle(String str) {
            this.title = str;
        }
    }

    /**
     * Holds only a name and a list of strings, with no movie entries, unlike the other groups in
     * DataBean.
     */
    public static class BighitsBean {
        private List<String> data;
        private String name;

        public List<String> getData() {
            return this.data;
        }

        public String getName() {
            return this.name;
        }

        public void setData(List<String> list) {
            this.data = list;
        }

        public void setName(String str) {
            this.name = str;
        }
    }

    /**
     * The two GenresBean fields share one type, as do the two TsBean fields. Only the setter used
     * decides which slot a group lands in; the types do not stop the two from being swapped.
     */
    public static class DataBean {
        private BighitsBean bighits;
        private GenresBean m_genres;
        private GenresBean t_genres;
        private TsBean ts_m;
        private TsBean ts_t;

        public BighitsBean getBighits() {
            return this.bighits;
        }

        public GenresBean getM_genres() {
            return this.m_genres;
        }

        public GenresBean getT_genres() {
            return this.t_genres;
        }

        public TsBean getTs_m() {
            return this.ts_m;
        }

        public TsBean getTs_t() {
            return this.ts_t;
        }

        public void setBighits(BighitsBean bighitsBean) {
            this.bighits = bighitsBean;
        }

        public void setM_genres(GenresBean genresBean) {
            this.m_genres = genresBean;
        }

        public void setT_genres(GenresBean genresBean) {
            this.t_genres = genresBean;
        }

        public void setTs_m(TsBean tsBean) {
            this.ts_m = tsBean;
        }

        public void setTs_t(TsBean tsBean) {
            this.ts_t = tsBean;
        }
    }

    /**
     * Middle level of the genre path: a name plus GenresBean2 items, each of which carries its own
     * movie list.
     */
    public static class GenresBean {
        private List<GenresBean2> data;
        private String name;

        public List<GenresBean2> getData() {
            return this.data;
        }

        public String getName() {
            return this.name;
        }

        public void setData(List<GenresBean2> list) {
            this.data = list;
        }

        public void setName(String str) {
            this.name = str;
        }
    }

    /**
     * Holds movies directly, alongside opid and seeall strings that this file only stores and
     * returns.
     */
    public static class TsBean {
        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> data;
        private String name;
        private String opid;
        private String seeall;

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getData() {
            return this.data;
        }

        public String getName() {
            return this.name;
        }

        public String getOpid() {
            return this.opid;
        }

        public String getSeeall() {
            return this.seeall;
        }

        public void setData(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> list) {
            this.data = list;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setOpid(String str) {
            this.opid = str;
        }

        public void setSeeall(String str) {
            this.seeall = str;
        }
    }

    /**
     * Returns null until setData has been called.
     */
    public DataBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getStatus() {
        return this.status;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public void setMsg(String str) {
        this.msg = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }
}
