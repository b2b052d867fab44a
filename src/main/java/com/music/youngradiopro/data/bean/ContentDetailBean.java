/*
 * Gathers comment fields and many content payload lists of other bean types into one serializable
 * bean. It inherits from CommentBaseBean and fulfils ExpandableStatusFix through the private
 * status field and its getter and setter. Every field starts null, zero or false except page,
 * which starts at 1, and status stays null until setStatus is called.
 */
package com.music.youngradiopro.data.bean;

import com.music.youngradiopro.data.bean.comment.CommentBaseBean;
import com.music.youngradiopro.data.bean.comment.CommentBean;
import com.music.youngradiopro.view.myexp.ExpandableStatusFix;
import com.music.youngradiopro.view.myexp.StatusType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//for mixing all bean detail

public class ContentDetailBean extends CommentBaseBean implements Serializable, ExpandableStatusFix {
    /**
     * Comment fields, read through the getters further down; of these, likes and liked are the
     * only two that also have setters, and both are held as strings rather than numbers or
     * booleans.
     */
    public String liked;
    public String more;
    public String likes;
    public String vp;
    public String date;
    public String to_uname;
    public String content;
    public String reply_id;
    /**
     * Nested replies as CommentBean items; null until assigned, so a caller of getReply has to
     * check for null before iterating.
     */
    public List<CommentBean> reply;
    public String uname;
    public String uid;
    public String id;
    public String cover;
    public ContentCategories respDetailItems2;
    public MovieDetailBean movieDetailBean;
    /**
     * Numeric kind of this entry, separate from the string fields display_type and data_type and
     * from the int fields display_type2 and exploreType; it starts at 0.
     */
    public int type;
    public boolean isCollection;
    public int best;
    public String display_type;
    public List<MovieListBean.DataBeanX> newTopicData;
    public List<HomeDataBean.DataBeanS> smallTagsData;
    public List<MovieListBean.DataBeanX.DataBean> data;
    public List<HistoryBean> historyData;
    public List<String> bgcovers;
    public List<MovieHomeListBean.MovieHomeBean2> dataList;
    public int exploreTitleRes;
    public List<String> exploreTagData;
    public List<HomeDataBean.DataBeanT> featureChartsData;
    public List<GuideItemBean> animeGuideBeans;
    public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> featureData;
    public BrandAdBean cldata;
    public GridModuleBean zhguide;
    /**
     * Two-level list: an outer ArrayList whose elements are themselves ArrayLists of
     * HomeDataBean.DataBeanRs.
     */
    public ArrayList<ArrayList<HomeDataBean.DataBeanRs>> featureShortDramasData;
    public List<SearchMovieBean.SearchMovieDetailBean2> SearchData;
    public List<String> ctxt;
    public TvDetailInfoBean TvDetailBean;
    public String ibtn2;
    public String tglink;
    public List<MovieListBean.DataBeanX.DataBean> iptvData2;
    public int total;
    /**
     * h_event, cl1 and cl0 share one element type, EventListBean.DataDTO.SeDTO.ListDTO, and are
     * declared as ArrayList rather than List.
     */
    public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> h_event;
    public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> cl1;
    public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> cl0;
    public List<MovieListBean.DataBeanX.DataBean> bannerData;

    public int display_type2;
    public String btt4;
    public String ibtn1;
    public String name2;
    public String d1;
    public String cbtn1;
    public String text23;
    public String t;
    public String secdisplayname;
    public String data_type;

    public String cbtn;
    public String secdisplayname2;

    public String sub;
    public int exploreType;
    public String text25;
    public String text24;
    public List<GenresListBean.GenresBean2> exploreGenresData;
    public int filter_no;
    public String m_type_2;
    public List<SearchMovieBean.SearchMovieDetailBean2> longFeatureData;
    public String open_mode;
    public String moreTitle;
    public String l;
    public String k1;
    public String k3;
    public String k4;
    public String k5;
    public String k6;
    public String k7;
    public String k8;
    public String k9;
    public String link1;
    public String link2;

    public String name;

    public String mlist_id;

    public String quality;
    public String age;
    public String moreflag;
    public String subtitle;
    public String rate;
    public String age_rate;
    public String eps_cnts;
    public String pub_date;
    public String app_name;
    public String text12;
    public String text20;
    public String text21;
    public String videoType;
    public String bttext1;
    public String bttext2;
    public String bttext3;
    public String tabN;//tabs
    public String ibtn;
    public String text7;
    public String text11;
    public String text10;

    public String n;
    public String order;
    public String new_flag;
    public String secname;
    public String s2;
    public String s3;
    public String s3img;
    public String text2;
    public String text3;
    public String text4;
    public String text6;
    public String text1;

    public String text17;
    public String text18;
    public String text19;
    public String text22;
    public String text8;
    public String text9;

    public String board;
    public String board_id_1;
    public String board_id_2;
    public String desc;
    public String dub;
    public String ep;
    public String icon1;
    public String icon2;
    public String ss_eps;
    public String tags;
    public String tbtn;
    public String title;
    public String wgif;
    public String ztext;
    /**
     * Starts at 1 rather than 0; this is the only field in the class with a non-default initial
     * value.
     */
    public int page = 1;
    /**
     * Backing value for the ExpandableStatusFix getter and setter; unlike the other fields it is
     * private, and it stays null until setStatus runs.
     */
    private StatusType status;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public List<CommentBean> getReply() {
        return reply;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getContent() {
        return content;
    }

    public String getTo_uname() {
        return to_uname;
    }

    public String getDate() {
        return date;
    }

    public String getVp() {
        return vp;
    }

    public String getCover() {
        return cover;
    }

    public String getLikes() {
        return likes;
    }

    public String getMore() {
        return more;
    }

    public String getLiked() {
        return liked;
    }

    /**
     * Stores the given string as is; no parsing or range check is done on the count.
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }
}
