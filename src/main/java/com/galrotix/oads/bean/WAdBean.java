/*
 * Serializable data holder for an ad's settings, with nested holders for a confirmation popup, a
 * preference sheet, app details and a background/duration block. Being Serializable lets a whole
 * instance travel as an Intent extra, which is how TransparentDialogActivity receives it. Some
 * getters turn a null or empty value into "" so callers can use the result without a null check,
 * while the rest return the stored value as is, possibly null. Two pairs of accessors are aliases
 * over a single field each, so writing through either name changes what both names return.
 */
package com.galrotix.oads.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class WAdBean implements Serializable {
    private String id;
    private String crace;
    private String age;
    private String sl;
    private String cid;
    private String title;
    private String clogo;
    /**
     * Nested block read through getConf; its bgh, bgv and duration getters never return null.
     */
    private WLive_info conf;
    private String v2;
    private String v1;
    private String c1;
    private String group_id;
    private String c2;
    private WApp_info app;


    private String b1;
    private String m3u8;
    private String atype;
    private String appid;
    private String k2;
    private String k3;
    /**
     * Single backing field for both getPop and getPop_conf;
     * TransparentDialogActivity.showConfDialog reads it when its flag is 0.
     */
    private WPop_conf pop;
    /**
     * Text for the bottom sheet built by TransparentDialogActivity.showPreferSheet, the path that
     * launch selects by putting flag 1.
     */
    private WPop_prefer prefer;
    private String skip;

    public String getAge() {
        return age;
    }

    public WApp_info getApp() {
        return app;
    }

    public String getAppid() {
        return appid;
    }

    public String getAtype() {
        return atype;
    }

    public String getB1() {
        return b1;
    }

    public String getC1() {
        return c1;
    }

    public String getC2() {
        return c2;
    }

    public String getCid() {
        // TextUtils.isEmpty covers both null and "", so a missing cid comes back as "" and never
        // as null.
        if (TextUtils.isEmpty(cid)) {
            return "";
        } else {
            return cid;
        }
    }

    public String getClogo() {
        return clogo;
    }

    public WLive_info getConf() {
        return conf;
    }

    public String getCrace() {
        return crace;
    }

    /**
     * Alias of getGroup_id; both read group_id, so either name gives the same value.
     */
    public String getGid() {
        return group_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public String getK2() {
        // Like getCid, maps null or "" to "", so string operations on the result cannot hit a
        // null.
        if (TextUtils.isEmpty(k2)) {
            return "";
        } else {
            return k2;
        }
    }

    public String getK3() {
        if (TextUtils.isEmpty(k3)) {
            return "";
        } else {
            return k3;
        }
    }

    public String getM3u8() {
        if (TextUtils.isEmpty(m3u8)) {
            return "";
        } else {
            return m3u8;
        }
    }

    public WPop_conf getPop() {
        return pop;
    }

    /**
     * Alias of getPop over the same field; setPop and setPop_conf also overwrite each other.
     */
    public WPop_conf getPop_conf() {
        return pop;
    }

    public WPop_prefer getPrefer() {
        return prefer;
    }

    public String getSkip() {
        return skip;
    }

    public String getSl() {
        return sl;
    }

    public String getTitle() {
        return title;
    }

    public String getV1() {
        return v1;
    }

    public String getV2() {
        return v2;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setApp(WApp_info app) {
        this.app = app;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public void setB1(String b1) {
        this.b1 = b1;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setClogo(String clogo) {
        this.clogo = clogo;
    }

    public void setConf(WLive_info conf) {
        this.conf = conf;
    }

    public void setCrace(String crace) {
        this.crace = crace;
    }

    /**
     * Writes group_id, the same field that setGroup_id writes; the last call wins.
     */
    public void setGid(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setK2(String k2) {
        this.k2 = k2;
    }

    public void setK3(String k3) {
        this.k3 = k3;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public void setPop(WPop_conf pop) {
        this.pop = pop;
    }

    public void setPop_conf(WPop_conf pop_conf) {
        this.pop = pop_conf;
    }

    public void setPrefer(WPop_prefer prefer) {
        this.prefer = prefer;
    }

    public void setSkip(String skip) {
        this.skip = skip;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setV1(String v1) {
        this.v1 = v1;
    }

    public void setV2(String v2) {
        this.v2 = v2;
    }


    /**
     * Confirmation popup text. In showConfDialog, btn1 is shown on the view with id btn_later and
     * btn2 on the one with id btn_install, so the names do not match the button order. The getters
     * return null for missing values, and that null is passed straight to TextView.setText.
     */
    public static class WPop_conf implements Serializable {
        //弹窗标题
        private String title;
        private String text1;
        private String text2;
        private String btn2;
        private String btn1;
        private String k1;

        public String getBtn1() {
            return btn1;
        }

        public String getBtn2() {
            return btn2;
        }

        public String getK1() {
            return k1;
        }

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public String getTitle() {
            return title;
        }

        public void setBtn1(String btn1) {
            this.btn1 = btn1;
        }

        public void setBtn2(String btn2) {
            this.btn2 = btn2;
        }

        public void setK1(String k1) {
            this.k1 = k1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Preference sheet text. showPreferSheet puts title and text on the two headings, op1 to op3
     * on the three option labels and btn on the confirm button. Every getter returns the stored
     * value as is.
     */
    public static class WPop_prefer implements Serializable {
        private String title;
        private String text;
        private String op1;
        private String op2;
        private String op3;
        private String btn;

        public String getBtn() {
            return btn;
        }

        public String getOp1() {
            return op1;
        }

        public String getOp2() {
            return op2;
        }

        public String getOp3() {
            return op3;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public void setOp1(String op1) {
            this.op1 = op1;
        }

        public void setOp2(String op2) {
            this.op2 = op2;
        }

        public void setOp3(String op3) {
            this.op3 = op3;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }

    /**
     * App details. id, logo and name are normalised to "" when null or empty, but text is returned
     * as stored.
     */
    public static class WApp_info implements Serializable {
        private String id;
        private String logo;
        private String name;
        private String text;

        public String getId() {
            if (TextUtils.isEmpty(id)) {
                return "";
            } else {
                return id;
            }
        }

        public String getLogo() {
            if (TextUtils.isEmpty(logo)) {
                return "";
            } else {
                return logo;
            }
        }

        public String getName() {
            if (TextUtils.isEmpty(name)) {
                return "";
            } else {
                return name;
            }
        }

        public String getText() {
            return text;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Background and duration block. bgh, bgv and duration are normalised to "", while t1 and bgv1
     * are returned as stored and may be null.
     */
    public static class WLive_info implements Serializable {
        private String t1;
        private String duration;
        private String bgh;
        private String bgv;
        private String bgv1;

        public String getBgh() {
            if (TextUtils.isEmpty(bgh)) {
                return "";
            } else {
                return bgh;
            }
        }

        public String getBgv() {
            if (TextUtils.isEmpty(bgv)) {
                return "";
            } else {
                return bgv;
            }
        }

        public String getBgv1() {
            return bgv1;
        }

        public String getDuration() {
            if (TextUtils.isEmpty(duration)) {
                return "";
            } else {
                return duration;
            }
        }

        public String getT1() {
            return t1;
        }

        public void setBgh(String bgh) {
            this.bgh = bgh;
        }

        public void setBgv(String bgv) {
            this.bgv = bgv;
        }

        public void setBgv1(String bgv1) {
            this.bgv1 = bgv1;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setT1(String t1) {
            this.t1 = t1;
        }
    }

}
