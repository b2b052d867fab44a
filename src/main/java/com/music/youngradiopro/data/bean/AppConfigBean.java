/*
 * Holds a response made of an int status, a msg string and a DataBean payload. The payload gathers
 * many configuration values as strings, numbers, arrays, lists, maps and nested holder objects. No
 * method computes anything: each accessor reads or writes one field, and the DataBean fields
 * declared after FlexBean are public and are read straight off the object. Several nested static
 * types here are field types of DataBean: DataBean2 for i2, HeadLinkBean for head_link,
 * YtbFilterConfBean for yfilter_conf and DataBean3 for l2. Params sits inside each flex entry.
 * Until set, object fields are null, numbers 0 and flags false.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppConfigBean implements Serializable {
    /**
     * Null until set, so read getData() into a local and check it before reaching into the
     * payload.
     */
    private DataBean data;
    private String msg;
    /**
     * Plain int, so an unset status reads as 0 and cannot be told apart from a real 0.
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
     * Serializable payload whose first group of fields is private behind getter and setter pairs,
     * except default_set and push, which are public and have no accessors.
     */
    public static class DataBean implements Serializable {
        private String flag;
        private String guide_img;
        private EigInfoBean eig;
        /**
         * DefaultBean is an inner class of AppConfigBean, so code that builds one itself needs an
         * enclosing instance, as in outer.new DefaultBean().
         */
        public DefaultBean default_set;
        private MigInfoBean mig;
        private String mgk;
        private List<FlexBean> flex;
        /**
         * PUshBean is also inner, so each element is built through an AppConfigBean instance, as
         * in outer.new PUshBean().
         */
        public List<PUshBean> push;
        private String imu;
        private String lnrs;
        private String type;
        private String s_id;
        private String id;
        private String e_id;
        private List<GuideImageBean> gi_lst;

        public String getE_id() {
            return e_id;
        }

        public EigInfoBean getEig() {
            return eig;
        }

        public String getFlag() {
            return flag;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or clearing the result changes
         * this DataBean.
         */
        public List<FlexBean> getFlex() {
            return flex;
        }

        public List<GuideImageBean> getGi_lst() {
            return gi_lst;
        }

        public String getGuide_img() {
            return guide_img;
        }

        public String getId() {
            return id;
        }

        public String getImu() {
            return imu;
        }

        public String getLnrs() {
            return lnrs;
        }

        public String getMgk() {
            return mgk;
        }

        public MigInfoBean getMig() {
            return mig;
        }

        public String getS_id() {
            return s_id;
        }

        public String getType() {
            return type;
        }

        public void setE_id(String e_id) {
            this.e_id = e_id;
        }

        public void setEig(EigInfoBean eig) {
            this.eig = eig;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setFlex(List<FlexBean> flex) {
            this.flex = flex;
        }

        public void setGi_lst(List<GuideImageBean> gi_lst) {
            this.gi_lst = gi_lst;
        }

        public void setGuide_img(String guide_img) {
            this.guide_img = guide_img;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImu(String imu) {
            this.imu = imu;
        }

        public void setLnrs(String lnrs) {
            this.lnrs = lnrs;
        }

        public void setMgk(String mgk) {
            this.mgk = mgk;
        }

        public void setMig(MigInfoBean mig) {
            this.mig = mig;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One flex entry: string fields such as title, api, bgcolor and flow, a selection flag,
         * and an ordered list of Params pairs.
         */
        public static class FlexBean {
            private String title;
            private String type;
            private String api;
            private String bgcolor;
            private String dp_type;
            private String id;
            private String flow;
            private String fcolor1;
            private String fcolor2;
            /**
             * Starts false; it and params are the only fields that are not strings.
             */
            private boolean isSelect;
            /**
             * Declared as ArrayList rather than List, so setParams accepts only an ArrayList or a
             * subclass of it.
             */
            private ArrayList<Params> params;

            public String getApi() {
                return api;
            }

            public String getBgcolor() {
                return bgcolor;
            }

            public String getDp_type() {
                return dp_type;
            }

            public String getFcolor1() {
                return fcolor1;
            }

            public String getFcolor2() {
                return fcolor2;
            }

            public String getFlow() {
                return flow;
            }

            public String getId() {
                return id;
            }

            public ArrayList<Params> getParams() {
                return params;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            /**
             * Uses the boolean getter form, so bean-style tools see a property named select, while
             * tools that read fields see isSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setApi(String api) {
                this.api = api;
            }

            public void setBgcolor(String bgcolor) {
                this.bgcolor = bgcolor;
            }

            public void setDp_type(String dp_type) {
                this.dp_type = dp_type;
            }

            public void setFcolor1(String fcolor1) {
                this.fcolor1 = fcolor1;
            }

            public void setFcolor2(String fcolor2) {
                this.fcolor2 = fcolor2;
            }

            public void setFlow(String flow) {
                this.flow = flow;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setParams(ArrayList<Params> params) {
                this.params = params;
            }

            /**
             * The parameter is named select, not isSelect, so the field is assigned without this.
             * and nothing is shadowed.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

        }
        /**
         * From here on DataBean fields are public and have no accessors apart from the
         * vdieo_info_url and inter_screen_ad_secs pairs. Int fields such as cmdbtn, family and
         * hje_ad read 0 when never set.
         */
        public String[] android_reg;
        public ArticleLink app1;
        public String assets;
        public String c1;
        public String c11;
        public String[] c4;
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
         * Arrays such as k2 and preload are null until assigned; check for null and length before
         * indexing, since a short array throws ArrayIndexOutOfBoundsException.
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
        /**
         * Each list element is its own String-to-String map, so a lookup goes list index first,
         * then map key, and a key that is not there gives null.
         */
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
        /**
         * Nested lists: each outer element is a list of strings, so both levels can be null or
         * empty independently.
         */
        public List<List<String>> whale_regular;
        public AirplayBean airplay;
        public long banner_ad_secs;
        public int line_sw_sec;
        public PlaylistRegBean playlist_reg;
        public int ad_play_sec;
        public String adaptive_fmts;
        public int inter_screen_ad_secs;
        public int brand_ad;

        /**
         * The accessor repeats the field's spelling exactly, so the bean property and the public
         * field share the name vdieo_info_url.
         */
        public String getVdieo_info_url() {
            return this.vdieo_info_url;
        }

        /**
         * Returns the same int the public field holds. The field and this accessor pair are two
         * routes to one value, so a write through either is seen by both.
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

    /**
     * Key and value pair stored inside FlexBean.params; both sides are strings and either may be
     * null.
     */
    public static class Params implements Serializable {
        private String key1;
        private String val1;

        public String getKey1() {
            return key1;
        }

        public String getVal1() {
            return val1;
        }

        public void setKey1(String key1) {
            this.key1 = key1;
        }

        public void setVal1(String val1) {
            this.val1 = val1;
        }
    }

    /**
     * Inner, non-static class: each instance holds a reference to an AppConfigBean, and outside
     * code can create one only through an existing instance.
     */
    public class PUshBean {
        public String cover;
        public String type;
        public String name;
        public String id;
    }

    /**
     * Inner class holding a single string; default_set shows how instances are created.
     */
    public class DefaultBean {
        public String region_tag;
    }

    /**
     * Static holder of six strings with accessor pairs; unlike DefaultBean, it needs no enclosing
     * instance.
     */
    public static class DefaultBean2 {
        private String cid;
        private String title;
        private String cover;
        private String klink;
        private String apk;
        private String ctitle;

        public String getApk() {
            return apk;
        }

        public String getCid() {
            return cid;
        }

        public String getCover() {
            return cover;
        }

        public String getCtitle() {
            return ctitle;
        }

        public String getKlink() {
            return klink;
        }

        public String getTitle() {
            return title;
        }

        public void setApk(String apk) {
            this.apk = apk;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCtitle(String ctitle) {
            this.ctitle = ctitle;
        }

        public void setKlink(String klink) {
            this.klink = klink;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Element type of DataBean.i2: an int id that defaults to 0 and a link string.
     */
    public static class DataBean2 {
        public int id;
        public String link;
    }

    /**
     * Type of DataBean.head_link: three independent link strings, each null until set.
     */
    public static class HeadLinkBean {
        public String link_1;
        public String link_2;
        public String link_3;
    }

    /**
     * Type of DataBean.yfilter_conf: one string per named key, with minute and day names combined
     * in the compound fields; nothing here checks or parses the values.
     */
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
     * Type of DataBean.l2; both values are strings with accessor pairs that store exactly what
     * they are given.
     */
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

    /**
     * Empty Serializable container whose only member is the nested ToolGuideData9; because that
     * type is static, it is created without a Data instance.
     */
    public static class Data implements Serializable {

        /**
         * Three public strings and no methods, all null until assigned.
         */
        public static class ToolGuideData9 implements Serializable {
            public String t1;
            public String btn;

            public String link;
        }
    }
}
