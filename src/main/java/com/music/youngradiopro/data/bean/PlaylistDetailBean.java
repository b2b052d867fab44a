/*
 * Holds a playlist detail response: an int status, a msg and a DataBean. The DataBean carries
 * descriptive strings, paging ints, three filter objects and eight lists of
 * MovieListBean.DataBeanX.DataBean.Movies20Bean entries. Every field in both classes is private
 * behind a getter and setter that read or write it with no checks, copies or defaults. Two lists
 * are exposed under names unlike their fields: minfo through getMovies_info and setMovies_info,
 * and ttinfo through getTvshow_info and setTvshow_info.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class PlaylistDetailBean {

    /**
     * Null until set, so check getData() before reading its fields.
     */
    private DataBean data;
    private String msg;
    /**
     * An int here, while DataBean.status is a String; the two are separate values and are compared
     * differently.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Accessors hand back exactly what was stored, so a list that was never set returns null
     * rather than an empty list.
     */
    public static class DataBean {
        private String browser;
        private String cover;
        private String create_time;
        private String creator_id;
        private String desc;
        private String dislikes;
        private String fav;
        private String id;
        private String name;
        /**
         * page, page_size and total are ints that read 0 when never set, so 0 cannot tell an unset
         * value from a real zero.
         */
        private int page;
        private int page_size;
        private String share;
        /**
         * A String, unlike the outer int status, so checks compare text with equals; null means it
         * was never set.
         */
        private String status;
        private int total;
        private String type;
        private String tag;
        private String recognition;
        private String lang;
        private String region;
        private String country;
        private String hot;
        private String comment;
        /**
         * The three filter fields share the type ScreenFilterBean.MovieOrTVScreenBean2, so the
         * same handling applies to each; any of them may be null on its own.
         */
        private ScreenFilterBean.MovieOrTVScreenBean2 mlist_filter;
        private ScreenFilterBean.MovieOrTVScreenBean2 tlist_filter;
        private ScreenFilterBean.MovieOrTVScreenBean2 alist_filter;
        /**
         * All eight lists from here on share the element type Movies20Bean, so one adapter or loop
         * can take any of them.
         */
        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> ainfo;
        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> filter_ainfo;
        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> filter_tinfo;
        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> filter_minfo;

        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> stars_info;
        /**
         * Its only accessors are getTvshow_info and setTvshow_info, so a mapper bound to fields
         * looks for ttinfo while one using accessors sees tvshow_info.
         */
        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> ttinfo;
        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> minfo_sp;
        /**
         * Exposed as movies_info through getMovies_info and setMovies_info, with the same split
         * between field name and accessor name as ttinfo.
         */
        private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> minfo;

        /**
         * Returns the stored list itself, so edits made through the result change this bean.
         */
        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getAinfo() {
            return ainfo;
        }

        public ScreenFilterBean.MovieOrTVScreenBean2 getAlist_filter() {
            return alist_filter;
        }

        public String getBrowser() {
            return browser;
        }

        public String getComment() {
            return comment;
        }

        public String getCountry() {
            return country;
        }

        public String getCover() {
            return cover;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreator_id() {
            return creator_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getDislikes() {
            return dislikes;
        }

        public String getFav() {
            return fav;
        }

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getFilter_ainfo() {
            return filter_ainfo;
        }

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getFilter_minfo() {
            return filter_minfo;
        }

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getFilter_tinfo() {
            return filter_tinfo;
        }

        public String getHot() {
            return hot;
        }

        public String getId() {
            return id;
        }

        public String getLang() {
            return lang;
        }

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getMinfo_sp() {
            return minfo_sp;
        }

        public ScreenFilterBean.MovieOrTVScreenBean2 getMlist_filter() {
            return mlist_filter;
        }

        /**
         * Reads minfo; there is no getMinfo, so code that derives getter names from field names
         * finds no match.
         */
        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getMovies_info() {
            return minfo;
        }

        public String getName() {
            return name;
        }

        public int getPage() {
            return page;
        }

        public int getPage_size() {
            return page_size;
        }

        public String getRecognition() {
            return recognition;
        }

        public String getRegion() {
            return region;
        }

        public String getShare() {
            return share;
        }

        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getStars_info() {
            return stars_info;
        }

        public String getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public ScreenFilterBean.MovieOrTVScreenBean2 getTlist_filter() {
            return tlist_filter;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Reads ttinfo; there is no getTtinfo.
         */
        public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
            return ttinfo;
        }

        public String getType() {
            return type;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list show
         * up here.
         */
        public void setAinfo(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> ainfo) {
            this.ainfo = ainfo;
        }

        public void setAlist_filter(ScreenFilterBean.MovieOrTVScreenBean2 alist_filter) {
            this.alist_filter = alist_filter;
        }

        public void setBrowser(String browser) {
            this.browser = browser;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDislikes(String dislikes) {
            this.dislikes = dislikes;
        }

        public void setFav(String fav) {
            this.fav = fav;
        }

        public void setFilter_ainfo(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> filter_ainfo) {
            this.filter_ainfo = filter_ainfo;
        }

        public void setFilter_minfo(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> filter_minfo) {
            this.filter_minfo = filter_minfo;
        }

        public void setFilter_tinfo(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> filter_tinfo) {
            this.filter_tinfo = filter_tinfo;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setMinfo_sp(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> minfo_sp) {
            this.minfo_sp = minfo_sp;
        }

        public void setMlist_filter(ScreenFilterBean.MovieOrTVScreenBean2 mlist_filter) {
            this.mlist_filter = mlist_filter;
        }

        /**
         * Writes minfo; this is the counterpart of getMovies_info.
         */
        public void setMovies_info(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> minfo) {
            this.minfo = minfo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public void setRecognition(String recognition) {
            this.recognition = recognition;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setStars_info(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> stars_info) {
            this.stars_info = stars_info;
        }

        /**
         * Takes a String to match the field, not the outer int status.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTlist_filter(ScreenFilterBean.MovieOrTVScreenBean2 tlist_filter) {
            this.tlist_filter = tlist_filter;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Writes ttinfo; this is the counterpart of getTvshow_info.
         */
        public void setTvshow_info(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> ttinfo) {
            this.ttinfo = ttinfo;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
