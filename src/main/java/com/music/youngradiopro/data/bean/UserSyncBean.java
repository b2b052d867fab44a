/*
 * Nests Tab1Bean inside DataBean. Tab1Bean is a serializable record of one item: id, m_type,
 * cover, title, rate and total as strings, and three time-like numbers, each with a getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class UserSyncBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class Tab1Bean implements Serializable {
            /**
             * ctime is an int while atime and uptime are long, so ctime cannot hold values above
             * Integer.MAX_VALUE, such as current millisecond clock readings.
             */
            public int ctime;
            public long atime;
            public String rate;
            public String total;
            public long uptime;
            public String title;
            public String cover;
            public String m_type;
            public String id;

            public String getId() {
                return id;
            }

            public String getM_type() {
                return m_type;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public long getUptime() {
                return uptime;
            }

            public String getTotal() {
                return total;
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
        }
    }
}
