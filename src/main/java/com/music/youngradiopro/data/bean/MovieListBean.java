/*
 * Models a nested list response. DataBeanX holds a list of DataBean sections, each section carries
 * its own descriptive strings plus lists of Movies20Bean entries, and each entry can hold a nested
 * s_mlist of further entries. Other beans here, such as MovieItemBean, MoviePageBean and
 * MovieSectionBean, use Movies20Bean as their item type, so a change to its fields affects every
 * list parsed into it. Fields are public and sit beside plain getters and a few setters, so a
 * value can be read or written either way with the same result.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieListBean implements Serializable {

    /**
     * Top-level container of sections, with getData returning the stored list itself rather than a
     * copy, so a caller that changes the returned list changes this bean.
     */
    public static class DataBeanX implements Serializable {
        /**
         * data is null until assigned, and getData does not substitute an empty list.
         */
        public List<MovieListBean.DataBeanX.DataBean> data;

        public List<MovieListBean.DataBeanX.DataBean> getData() {
            return data;
        }

        /**
         * A section of the response that also carries whatever Bi8xBean.DataBeanX.DataBean
         * declares. The getters below read only the fields declared in this class.
         */
        public static class DataBean extends Bi8xBean.DataBeanX.DataBean implements Serializable {
            /**
             * movies_20 and tvshow_info share the Movies20Bean entry type, so the same code can
             * handle entries from either list.
             */
            public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies_20;

            public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> tvshow_info;

            public String ss_id;
            public String t_eid;
            public String t_sid;
            public String new_conf_value;
            public String new_conf_name_2;
            /**
             * new_conf_type is the only int among the new_conf fields and reads 0 when unset,
             * while the String fields read null.
             */
            public int new_conf_type;
            public String img;
            public String new_conf_name;
            public String id;
            public String title;
            public String cover;
            public String api;
            /**
             * params reuses LinkParamsBean.Params as its element type.
             */
            public List<LinkParamsBean.Params> params;
            public String desc;
            public String name;
            public String total;
            public String olpc;
            public String type;
            public String uname;
            public String gif;
            /**
             * commentReadStatus is a String here but an int in Notice.DataBean and
             * NoticeBean.DataBean, so moving a value between them needs a conversion.
             */
            public String commentReadStatus;
            public int unread;
            public String root_id;
            public String status;
            public String star_name;
            public String detail;
            public String imdb_id;
            /**
             * order is a String in this class, and setOrder takes a String to match, whereas
             * Movies20Bean.order is an int.
             */
            public String order;
            public String pg;
            public String mv;
            public String logo;
            public String ctitle;
            public String link2;
            public String link;

            /**
             * One entry in a movie or show list. Most values, including counts such as views, cnts
             * and c_cnts, are kept as Strings, so numeric use needs parsing by the caller.
             */
            public static class Movies20Bean implements Serializable {
                public String imdb_id;
                public String detail;
                public String status;
                public String artist_name;
                public String board_id_2;
                public String board_id_1;
                public String board;

                /**
                 * s_mlist nests further entries of this same type, so the entries can form a tree
                 * of any depth. Recursion over it ends where a list is null or empty.
                 */
                public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> s_mlist;
                public String cnts;
                public String open_type;
                public String star_name;
                public String gif;
                public String country;
                public String description;
                public String c_cnts;
                public String flag;
                public String yid;
                public String views;
                public String stars;
                /**
                 * order is the only int field in this entry, and it reads 0 when unset.
                 */
                public int order;
                public String tags;
                public String update;
                public String m_type_2;
                public String quality;
                public String id;
                public String cover;
                public String title;
                public String pub_date;
                public String m_type;
                public String ss_eps;
                public String new_flag;
                public String rate;

                public String getRate() {
                    return rate;
                }

                public String getNew_flag() {
                    return new_flag;
                }

                public String getSs_eps() {
                    return ss_eps;
                }

                public String getM_type() {
                    return m_type;
                }

                public String getPub_date() {
                    return pub_date;
                }

                public String getTitle() {
                    return title;
                }

                public String getCover() {
                    return cover;
                }

                public String getId() {
                    return id;
                }

                /**
                 * setId and setRate are the only setters on this entry, so every other field is
                 * changed through its public field.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public String getQuality() {
                    return quality;
                }

                public String getM_type_2() {
                    return m_type_2;
                }

                public String getUpdate() {
                    return update;
                }

                public String getTags() {
                    return tags;
                }

                public int getOrder() {
                    return order;
                }

                public String getStars() {
                    return stars;
                }

                public String getViews() {
                    return views;
                }

                public String getYid() {
                    return yid;
                }

                public String getFlag() {
                    return flag;
                }

                public String getC_cnts() {
                    return c_cnts;
                }

                public String getDescription() {
                    return description;
                }

                public String getCountry() {
                    return country;
                }

                public String getGif() {
                    return gif;
                }

                public String getStar_name() {
                    return star_name;
                }

                public String getOpen_type() {
                    return open_type;
                }

                public String getCnts() {
                    return cnts;
                }

                /**
                 * getS_mlist returns the nested list itself, so changes to it are visible through
                 * this entry.
                 */
                public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getS_mlist() {
                    return s_mlist;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public String getBoard() {
                    return board;
                }

                public String getBoard_id_1() {
                    return board_id_1;
                }

                public String getBoard_id_2() {
                    return board_id_2;
                }

                public String getArtist_name() {
                    return artist_name;
                }

                public String getStatus() {
                    return status;
                }

                public String getDetail() {
                    return detail;
                }

                public String getImdb_id() {
                    return imdb_id;
                }
            }

            /**
             * These getters return fields declared in this DataBean without conversion or
             * defaults, so a missing string comes back null and a missing int comes back 0.
             */
            public String getNew_conf_name() {
                return new_conf_name;
            }

            public String getImg() {
                return img;
            }

            public int getNew_conf_type() {
                return new_conf_type;
            }

            public String getNew_conf_name_2() {
                return new_conf_name_2;
            }

            public String getNew_conf_value() {
                return new_conf_value;
            }

            public String getT_sid() {
                return t_sid;
            }

            public String getT_eid() {
                return t_eid;
            }

            public String getSs_id() {
                return ss_id;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            /**
             * tvshow_info and movies_20 are returned as the stored lists, so a caller that adds to
             * or removes from them changes this section.
             */
            public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
                return tvshow_info;
            }

            public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getMovies_20() {
                return movies_20;
            }

            public String getLink() {
                return link;
            }

            public String getLink2() {
                return link2;
            }

            public String getCtitle() {
                return ctitle;
            }

            public String getMv() {
                return mv;
            }

            public String getPg() {
                return pg;
            }

            public String getUname() {
                return uname;
            }

            public String getType() {
                return type;
            }

            public String getOlpc() {
                return olpc;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public List<LinkParamsBean.Params> getParams() {
                return params;
            }

            public String getApi() {
                return api;
            }

            public String getRoot_id() {
                return root_id;
            }

            public int getUnread() {
                return unread;
            }

            public String getCommentReadStatus() {
                return commentReadStatus;
            }

            /**
             * setCover and setId write the cover and id declared in this class. setStar_name,
             * setOrder, setStatus, setDetail and setImdb_id have no matching getters on this
             * class, so those values are read through the public fields.
             */
            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setStar_name(String star_name) {
                this.star_name = star_name;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setImdb_id(String imdb_id) {
                this.imdb_id = imdb_id;
            }
        }
    }
}
