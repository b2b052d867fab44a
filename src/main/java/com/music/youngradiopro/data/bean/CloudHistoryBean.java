/*
 * Only Tab1Bean holds data here: one history record with an id, title, cover, rate, the strings
 * sid, eid, st and et, and the numbers uptime, atime and ctime. CloudSyncBean.DataBean lists these
 * records under tinfo.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class CloudHistoryBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class Tab1Bean implements Serializable {
            /**
             * uptime and atime are long while ctime is an int, so ctime tops out at 2147483647 and
             * a larger value does not fit that field.
             */
            public long uptime;
            public String et;
            public String st;
            public String eid;
            public String sid;
            public int ctime;
            public long atime;
            /**
             * rate is a string, so numeric use needs parsing.
             */
            public String rate;
            public String title;
            public String cover;
            public String id;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getRate() {
                return rate;
            }

            public long getAtime() {
                return atime;
            }

            public int getCtime() {
                return ctime;
            }

            public String getSid() {
                return sid;
            }

            public String getEid() {
                return eid;
            }

            public String getSt() {
                return st;
            }

            public String getEt() {
                return et;
            }

            public long getUptime() {
                return uptime;
            }
        }
    }
}
