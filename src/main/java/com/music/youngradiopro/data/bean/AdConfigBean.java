/*
 * Serializable configuration bean with three groups of content. The first is string fields named
 * banner, banner1, reward, inter, start, mrec and account. The second is display strings such as
 * logo, name, desc, text, glink, type and the button and mask strings, plus a SongBean list. The
 * third is nested payloads: one DataBean and lists of DataBean5 and DataBean2. Each top-level
 * getter returns its field unchanged, and the top level has no setters, so values are written
 * straight into the public fields.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class AdConfigBean implements Serializable {
    public String account;
    public String banner1;
    public String reward;
    public String inter;
    public String start;
    public String mrec;
    public String banner;
    /**
     * Holds the nested settings block; in a new instance it is null, and getData returns null
     * rather than an empty DataBean.
     */
    public AdConfigBean.DataBean data;
    /**
     * Both lists stay null until assigned; getData_5 and getData_2 return the list object itself,
     * so edits made through a returned list change this bean.
     */
    public List<AdConfigBean.DataBean5> data_5;
    public List<AdConfigBean.DataBean2> data_2;
    public int k4;
    public String logo;
    public String name;
    public String desc;
    public String ibtn;
    public String ebtn;
    public String cbtn;
    public String maski;
    public String maskc;
    public String maskt;
    public String text;
    public String glink;
    public String type;
    public List<SongBean> list;

    public List<AdConfigBean.DataBean5> getData_5() {
        return data_5;
    }

    public AdConfigBean.DataBean getData() {
        return data;
    }

    public List<AdConfigBean.DataBean2> getData_2() {
        return data_2;
    }

    public int getK4() {
        return k4;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIbtn() {
        return ibtn;
    }

    public String getEbtn() {
        return ebtn;
    }

    public String getCbtn() {
        return cbtn;
    }

    public String getMaski() {
        return maski;
    }

    public String getMaskc() {
        return maskc;
    }

    public String getMaskt() {
        return maskt;
    }

    public String getText() {
        return text;
    }

    public String getGlink() {
        return glink;
    }

    public String getType() {
        return type;
    }

    public List<SongBean> getList() {
        return list;
    }

    /**
     * Mixes int and long values with many string settings; the long[] preload and the List fields
     * have no getters and are read from the public fields.
     */
    public static class DataBean implements Serializable {
        public long k24;
        public long[] preload;
        public AdConfigBean.HeadLinkBean head_link;
        public int inter_screen_ad_secs;
        public List<String> s1;
        public String k17;
        public String ias1;
        /**
         * Holds a whole second AdConfigBean, so one config can nest another; Java serialization
         * writes every object reachable through this chain.
         */
        public AdConfigBean is;
        public BrandBean airplay;
        public long k12;
        public String l2;
        public String c4;
        public String i2;
        public String k8;
        public String k5;
        public String k26;
        public String tel4;
        public String tel2;
        public String tel1;
        public App1Bean app1;
        public String c11;
        public String c1;
        /**
         * These four values are strings even where their names suggest second counts, so any
         * reader must parse them and handle text that is not a number.
         */
        public String play_lock_tlimit;
        public String line_sw_sec;
        public String ad_play_sec;
        public String mbanner_secs;
        public int cmdbtn;
        public String whale_regular;
        public List<String> myd;
        public String mreward;
        public String banner_ad_secs;
        public String playlist_reg;
        public String xcd_availble;
        public int brand_ad;
        public String ecpm;
        /**
         * cnts and cur_cnts are plain ints that start at 0 and are exposed only through their
         * getters; nothing here compares or updates them.
         */
        public int cnts;
        public int cur_cnts;

        public int getCnts() {
            return cnts;
        }

        public int getCur_cnts() {
            return cur_cnts;
        }

        /**
         * Link and title string pair attached to a DataBean through app1.
         */
        public static class App1Bean implements Serializable {
            public String link;
            public String title;
        }
    }

    /**
     * The setters write text, color and type, which are inherited from HomeConfigBean.DataBean2;
     * text15 is the only field this subclass adds.
     */
    public static class DataBean2 extends HomeConfigBean.DataBean2 {
        public String text15;

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Adds no members; it only gives PopupBean.DataBean5 a name nested inside AdConfigBean.
     */
    public static class DataBean5 extends PopupBean.DataBean5 {
    }

    public static class HeadLinkBean implements Serializable {
        public String link_3;

    }

    public String getBanner() {
        return banner;
    }

    public String getMrec() {
        return mrec;
    }

    public String getStart() {
        return start;
    }

    public String getInter() {
        return inter;
    }

    public String getReward() {
        return reward;
    }

    public String getBanner1() {
        return banner1;
    }

    public String getAccount() {
        return account;
    }
}
