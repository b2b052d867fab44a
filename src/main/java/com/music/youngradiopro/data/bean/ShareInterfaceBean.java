/*
 * Serializable share response shaped like ShareInfoBean but without the cur_cnts and cnts
 * counters: an outer status string plus a DataBean of link, text, page and status strings, each
 * returned unchanged by its getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ShareInterfaceBean implements Serializable {
    public ShareInterfaceBean.DataBean data;
    /**
     * The outer status sits beside data and is separate from DataBean.status; callers choose which
     * one to read.
     */
    public String status;

    public ShareInterfaceBean.DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean implements Serializable {
        /**
         * All DataBean fields are Strings and stay null until set, so callers check them before
         * use.
         */
        public String status;
        public String page;
        public String song_text;
        public String song_link;
        public String topic_link;
        public String topic_text;
        public String appm_text;
        public String appm_link;
        public String mlink;
        public String mtext;
        public String ttlink;
        public String tttext;
        public String mlocklink;
        public String mlockText1;
        public String ttlocklink;
        public String ttlockText2;

        /**
         * The lock-text getters start in lower case, getttlockText2 and getmlockText1, and calling
         * code must use these exact names.
         */
        public String getttlockText2() {
            return ttlockText2;
        }

        public String getTtlocklink() {
            return ttlocklink;
        }

        public String getmlockText1() {
            return mlockText1;
        }

        public String getMlocklink() {
            return mlocklink;
        }

        public String getTttext() {
            return tttext;
        }

        public String getTtlink() {
            return ttlink;
        }

        public String getMtext() {
            return mtext;
        }

        public String getMlink() {
            return mlink;
        }

        public String getAppm_link() {
            return appm_link;
        }

        public String getAppm_text() {
            return appm_text;
        }

        public String getTopic_text() {
            return topic_text;
        }

        public String getTopic_link() {
            return topic_link;
        }

        public String getSong_link() {
            return song_link;
        }

        public String getSong_text() {
            return song_text;
        }

        public String getPage() {
            return page;
        }

        public String getStatus() {
            return status;
        }
    }
}
