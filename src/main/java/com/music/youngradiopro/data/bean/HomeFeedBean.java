/*
 * Models a paged feed: a list of DataBeanX sections, total and page-count ints, shortcut entries
 * and several configuration values. Each section mixes a content list, chart and nested ranking
 * lists, three event lists and a long run of display strings, all public and also exposed through
 * getters. Getters return the stored lists themselves, so a caller that changes a returned list
 * changes the bean. Serializing the feed also writes every section and every object those sections
 * reference.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.util.ArrayList;
import java.io.Serializable;

public class HomeFeedBean implements Serializable {
    public List<HomeFeedBean.DataBeanX> data;
    /**
     * total and pagecnt are ints, so absent values read as 0, the same as a real zero.
     */
    public int total;
    public int pagecnt;
    /**
     * Element type comes from HomeDataBean, which also supplies the element types of data_charts
     * and data_rs inside each section.
     */
    public List<HomeDataBean.DataBeanS> shortcut;
    /**
     * mig is a plain String here, whereas HomeContentBean holds mig as a MigBean, so a value
     * cannot be copied between the two without conversion.
     */
    public String mig;
    public String mgk;
    /**
     * eig is an EigBean both here and in HomeContentBean, so that value has the same type in both
     * beans.
     */
    public EigBean eig;
    public String imu;

    /**
     * Returns the stored list, which is null when never assigned, so check for null before
     * iterating.
     */
    public List<HomeFeedBean.DataBeanX> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getPagecnt() {
        return pagecnt;
    }

    public List<HomeDataBean.DataBeanS> getShortcut() {
        return shortcut;
    }

    public String getMig() {
        return mig;
    }

    public String getMgk() {
        return mgk;
    }

    public EigBean getEig() {
        return eig;
    }

    public String getImu() {
        return imu;
    }

    /**
     * One feed section; every field is public and has a getter except cldata, which is read only
     * as a field, and no field has a setter. Any unassigned field reads null, or 0 for total.
     */
    public static class DataBeanX implements Serializable {
        public ContentCategories data1;
        public String ztext;
        public String cbtn1;
        public String ibtn1;
        public String k9;
        public String icon2;
        public String cbtn;
        public String ibtn;
        public String wgif;
        public List<String> ctxt;
        /**
         * cl1, cl0 and h_event share one element type, EventListBean.DataDTO.SeDTO.ListDTO, so
         * entries can move between these lists without conversion.
         */
        public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> cl1;
        public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> cl0;
        public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> h_event;
        /**
         * A list of lists, so reading one item takes two indices: data_rs.get(1).get(0) is the
         * first item of the second inner list.
         */
        public ArrayList<ArrayList<HomeDataBean.DataBeanRs>> data_rs;
        public String s3img;
        public String s3;
        public String s2;
        public List<String> bgcovers;
        public String text4;
        public String text3;
        public String text1;
        public String tglink;
        public String text25;
        public String text24;
        public String text23;
        public String text22;
        public String text21;
        public String text20;
        public String text19;
        public String text18;
        public String text17;
        public String d1;
        public String k8;
        public String k7;
        public String k6;
        public String btt4;
        public String text14;
        public String text13;
        public String bttext3;
        public String k4;
        public String bttext2;
        public String text11;
        public String text10;
        public String text9;
        public String k3;
        public String k5;
        public String text8;
        public String text7;
        public String bttext1;
        public String text6;
        public String text12;
        public String desc;
        public String k1;
        public String app_name;
        public String icon1;
        public String klink;
        public String text2;
        /**
         * BrandAdBean field with no getter, unlike every other field in this section; read it as
         * cldata directly.
         */
        public BrandAdBean cldata;
        public String name2;
        public String moreflag;
        /**
         * Chart entries are typed separately, as HomeDataBean.DataBeanT, from the items in the
         * data list below.
         */
        public List<HomeDataBean.DataBeanT> data_charts;
        public String display_type;
        public String subtitle;
        public String link2;
        public String link1;
        public String cover;
        /**
         * A separate field from the feed's total and from data's size; nothing in this class keeps
         * them in step.
         */
        public int total;
        public String seeall_value;
        public String seeall;
        public String open_mode;
        public String playlist_key;
        public String name;
        public String data_type;
        public String info_type;
        /**
         * Elements are MovieListBean.DataBeanX.DataBean, not the DataBean class nested at the end
         * of this section, and HomeContentBean's section list uses a subclass of that same parent.
         */
        public List<MovieListBean.DataBeanX.DataBean> data;
        public String secname;

        public String getSecname() {
            return secname;
        }

        public List<MovieListBean.DataBeanX.DataBean> getData() {
            return data;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getData_type() {
            return data_type;
        }

        public String getName() {
            return name;
        }

        public String getPlaylist_key() {
            return playlist_key;
        }

        public String getOpen_mode() {
            return open_mode;
        }

        public String getSeeall() {
            return seeall;
        }

        public String getSeeall_value() {
            return seeall_value;
        }

        public int getTotal() {
            return total;
        }

        public String getCover() {
            return cover;
        }

        public String getLink1() {
            return link1;
        }

        public String getLink2() {
            return link2;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDisplay_type() {
            return display_type;
        }

        public List<HomeDataBean.DataBeanT> getData_charts() {
            return data_charts;
        }

        public String getMoreflag() {
            return moreflag;
        }

        public String getName2() {
            return name2;
        }

        public String getText2() {
            return text2;
        }

        public String getKlink() {
            return klink;
        }

        public String getIcon1() {
            return icon1;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getK1() {
            return k1;
        }

        public String getDesc() {
            return desc;
        }

        public String getText12() {
            return text12;
        }

        public String getText6() {
            return text6;
        }

        public String getBttext1() {
            return bttext1;
        }

        public String getText7() {
            return text7;
        }

        public String getText8() {
            return text8;
        }

        public String getK5() {
            return k5;
        }

        public String getK3() {
            return k3;
        }

        public String getText9() {
            return text9;
        }

        public String getText10() {
            return text10;
        }

        public String getText11() {
            return text11;
        }

        public String getBttext2() {
            return bttext2;
        }

        public String getK4() {
            return k4;
        }

        public String getBttext3() {
            return bttext3;
        }

        public String getText13() {
            return text13;
        }

        public String getText14() {
            return text14;
        }

        public String getBtt4() {
            return btt4;
        }

        public String getK6() {
            return k6;
        }

        public String getK7() {
            return k7;
        }

        public String getK8() {
            return k8;
        }

        public String getD1() {
            return d1;
        }

        public String getText17() {
            return text17;
        }

        public String getText18() {
            return text18;
        }

        public String getText19() {
            return text19;
        }

        public String getText20() {
            return text20;
        }

        public String getText21() {
            return text21;
        }

        public String getText22() {
            return text22;
        }

        public String getText23() {
            return text23;
        }

        public String getText24() {
            return text24;
        }

        public String getText25() {
            return text25;
        }

        public String getTglink() {
            return tglink;
        }

        public String getText1() {
            return text1;
        }

        public String getText3() {
            return text3;
        }

        public String getText4() {
            return text4;
        }

        public List<String> getBgcovers() {
            return bgcovers;
        }

        public String getS2() {
            return s2;
        }

        public String getS3() {
            return s3;
        }

        public String getS3img() {
            return s3img;
        }

        /**
         * Returns the outer list itself, so changing an inner list through it changes this
         * section.
         */
        public ArrayList<ArrayList<HomeDataBean.DataBeanRs>> getData_rs() {
            return data_rs;
        }

        /**
         * The three event-list getters return the stored ArrayLists, or null when a list was never
         * set.
         */
        public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> getH_event() {
            return h_event;
        }

        public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> getCl0() {
            return cl0;
        }

        public ArrayList<EventListBean.DataDTO.SeDTO.ListDTO> getCl1() {
            return cl1;
        }

        public List<String> getCtxt() {
            return ctxt;
        }

        public String getWgif() {
            return wgif;
        }

        public String getIbtn() {
            return ibtn;
        }

        public String getCbtn() {
            return cbtn;
        }

        public String getIcon2() {
            return icon2;
        }

        public String getK9() {
            return k9;
        }

        public String getIbtn1() {
            return ibtn1;
        }

        public String getCbtn1() {
            return cbtn1;
        }

        public String getZtext() {
            return ztext;
        }

        public ContentCategories getData1() {
            return data1;
        }

        /**
         * Pairs two Movies20Bean lists with comment-read fields; it is not the element type of the
         * section's data list.
         */
        public static class DataBean implements Serializable {
            public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> tvshow_info;

            public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> movies_20;

            public String gif;
            public String commentReadStatus;
            /**
             * An int, so a missing count reads 0, the same as an explicit zero.
             */
            public int unread;
            public String root_id;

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
             * movies_20 and tvshow_info share the Movies20Bean element type, so the same code can
             * read items from either list.
             */
            public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getMovies_20() {
                return movies_20;
            }

            public List<MovieListBean.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
                return tvshow_info;
            }
        }
    }
}
