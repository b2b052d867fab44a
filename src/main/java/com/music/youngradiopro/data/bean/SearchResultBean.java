/*
 * Serializable search response whose data carries result lists, related words and several module
 * objects. The nested ZInfoBean fills z_info, while the nested SearceAllSearchMovieDetail and
 * SearchMovieDetailBean2 stand apart, since DataBean's lists use SearchAllBean's detail type
 * instead.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResultBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public ZInfoBean z_info;
        /**
         * mtt_list, more, rltd_like and rltd_cast all use
         * SearchAllBean.SearceAllSearchMovieDetail, not the nested class of the same name below.
         */
        public List<SearchAllBean.SearceAllSearchMovieDetail> mtt_list;
        public List<SearchAllBean.SearceAllSearchMovieDetail> more;
        public List<String> rltd_word;
        public List<SearchAllBean.SearceAllSearchMovieDetail> rltd_like;
        public List<SearchAllBean.SearceAllSearchMovieDetail> rltd_cast;
        public List<MatGroupBean> mat_list;
        public IptvGuideBean iptv_guide;
        public GridModuleBean zhguide;
        /**
         * cast_list and topic_list share the CastTopicBean element type.
         */
        public List<CastTopicBean> cast_list;
        public List<CastTopicBean> topic_list;
    }

    public static class SearceAllSearchMovieDetail implements Serializable {
        public String ssn_id;
        public String dub;
        /**
         * medit, best and data_type are ints in this class and default to 0 when never set.
         */
        public int medit;
        public int best;
        public String title;
        public String id;
        public int data_type;
        public String new_flag;
        public String board;
    }

    public static class SearchMovieDetailBean2 implements Serializable {
        public String age;
        public String age_rate;
        public String ep;
        public String dub;
        public String sub;
        public String tags;
        public String board_id_2;
        public String board_id_1;
        public String m_type_2;
        public String eps_cnts;
        public String id;
        /**
         * best and data_type are Strings here but ints in SearceAllSearchMovieDetail above, so
         * copying between the two needs parsing, for example the text "1" into the int 1.
         */
        public String best;
        public String ss_eps;
        public String new_flag;
        public String pub_date;
        public String data_type;
        public String quality;
        public String cover;
        public String title;
        public String rate;
        public String board;
    }

    /**
     * Four string fields, each returned unchanged by its getter.
     */
    public static class ZInfoBean implements Serializable {
        public String img;
        public String bg;
        public String name;
        public String link;

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getBg() {
            return bg;
        }

        public String getImg() {
            return img;
        }
    }
}
