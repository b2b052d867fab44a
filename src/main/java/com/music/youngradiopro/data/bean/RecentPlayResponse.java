/*
 * Wraps a reply whose DataBean holds five lists of the same Tab1Bean entry type, named tab1, tab2,
 * tab3, tinfo and minfo. Each getter returns its field directly, so a caller gets the bean's own
 * list rather than a copy, and edits to it show through to every holder of this response.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class RecentPlayResponse implements Serializable {
    /**
     * Null until set, and getData then returns null, so callers must check it before reading any
     * list.
     */
    public RecentPlayResponse.DataBean data;

    public RecentPlayResponse.DataBean getData() {
        return data;
    }

    /**
     * Any list left unset reads null through its getter, so an empty section and a missing one
     * look different: an empty list versus null.
     */
    public static class DataBean implements Serializable {
        public List<RecentPlayResponse.DataBean.Tab1Bean> tab3;
        public List<RecentPlayResponse.DataBean.Tab1Bean> tab2;
        public List<RecentPlayResponse.DataBean.Tab1Bean> tab1;
        public List<RecentPlayResponse.DataBean.Tab1Bean> tinfo;
        public List<RecentPlayResponse.DataBean.Tab1Bean> minfo;

        public List<RecentPlayResponse.DataBean.Tab1Bean> getMinfo() {
            return minfo;
        }

        public List<RecentPlayResponse.DataBean.Tab1Bean> getTinfo() {
            return tinfo;
        }

        public List<RecentPlayResponse.DataBean.Tab1Bean> getTab1() {
            return tab1;
        }

        public List<RecentPlayResponse.DataBean.Tab1Bean> getTab2() {
            return tab2;
        }

        public List<RecentPlayResponse.DataBean.Tab1Bean> getTab3() {
            return tab3;
        }

        /**
         * Flat entry shared by all five lists; each getter returns its field unchanged, with no
         * parsing of string values.
         */
        public static class Tab1Bean implements Serializable {
            /**
             * total, rate and the ids are strings, so numeric use needs parsing, and
             * Integer.parseInt throws NumberFormatException on non-numeric text.
             */
            public String total;
            public String m_type;
            public long uptime;
            public String et;
            public String st;
            public String eid;
            public String sid;
            /**
             * ctime is an int while atime and uptime are long, so ctime tops out at 2147483647 and
             * the two long fields can hold far larger numbers.
             */
            public int ctime;
            public long atime;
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

            public String getM_type() {
                return m_type;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
