package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Response envelope. msg and status are used as public fields, and only data has accessors.
 */
public class AppConfigBean implements Serializable {
    public DataBean data;
    public String msg;
    public int status;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    public static class DataBean2 {
        public int id;
        public String link;
    }

    public static class HeadLinkBean {
        public String link_1;
        public String link_2;
        public String link_3;
    }

    public static class YtbFilterConfBean {
        public String day_1;
        public String day_30;
        public String day_7;
        public String minute_20;
        public String minute_20_day_1;
        public String minute_20_day_30;
        public String minute_20_day_7;
        public String minute_4;
        public String minute_4_day_1;
        public String minute_4_day_30;
        public String minute_4_day_7;
        public String type_channel;
        public String type_playlist;
        public String type_video;
    }

    /**
     * Java serialization of this class succeeds only while head_link, l2 and yfilter_conf are null
     * and i2 holds no entries, because those shown types do not implement Serializable.
     */
    public static class DataBean implements Serializable {
        public String[] android_reg;
        public ArticleLink app1;
        public String assets;
        public String c1;
        public String c11;
        public String[] c4;
        /**
         * Primitive fields such as this one read 0 when never assigned, so a zero cannot be told
         * apart from an absent value.
         */
        public int cmdbtn;
        public String ecpm;
        public int family;
        public HeadLinkBean head_link;
        public int hje_ad;
        public String[] i1;
        public List<DataBean2> i2;
        public IasConfigBean ias1;
        public String initjs;
        public IsConfigBean is;
        public int k1;
        public long k12;
        public String k17;
        /**
         * Array and list fields stay null until assigned, so check for null before reading their
         * length or size.
         */
        public long[] k2;
        public long k24;
        public int k26;
        public String[] k3;
        public long k5;
        public long k8;
        public DataBean3 l2;
        public long mbanner_secs;
        public int mreward;
        public List<String> myd;
        public int node_yt_availble;
        public String node_yt_link;
        public String node_yt_version;
        public int play_lock_tlimit;
        public List<String> s1;
        public String tel;
        public List<String> tel1;
        public List<String> tel2;
        public List<Map<String, String>> tel3;
        public List<Map<String, String>> tel4;
        public String url_encoded_fmt_stream_map;
        public String vdieo_info_url;
        public int xcd_availble;
        public String xcdregular;
        public List<String> xcdregular_list;
        public List<String> xcdregular_list_273;
        public List<String> xcdregular_list_276;
        public String yfilter;
        public YtbFilterConfBean yfilter_conf;
        public String ytregular;
        public long[] preload;
        public List<List<String>> whale_regular;
        public AirplayBean airplay;
        public long banner_ad_secs;
        public int line_sw_sec;
        public PlaylistRegBean playlist_reg;
        public int ad_play_sec;
        public String adaptive_fmts;
        public int inter_screen_ad_secs;
        public int brand_ad;

        public String getVdieo_info_url() {
            return this.vdieo_info_url;
        }

        /**
         * The getter and setter keep the field's lowercase spelling, so bean tools see the
         * property name exactly as the field is written.
         */
        public int getinter_screen_ad_secs() {
            return this.inter_screen_ad_secs;
        }

        public void setVdieo_info_url(String str) {
            this.vdieo_info_url = str;
        }

        public void setinter_screen_ad_secs(int i) {
            this.inter_screen_ad_secs = i;
        }
    }

    public static class DataBean3 {
        private String cnt;
        private String link;

        public String getCnt() {
            return this.cnt;
        }

        public String getLink() {
            return this.link;
        }

        public void setCnt(String str) {
            this.cnt = str;
        }

        public void setLink(String str) {
            this.link = str;
        }
    }
}
