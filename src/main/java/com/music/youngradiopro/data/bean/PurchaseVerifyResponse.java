/*
 * Models a verification response as a list of Data entries. Each entry carries string times and
 * ids plus three int values, and its getters return them unchanged. getData returns the list
 * reference itself, or null when none was assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PurchaseVerifyResponse implements Serializable {
    public List<PurchaseVerifyResponse.Data> data;

    public List<PurchaseVerifyResponse.Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Times are strings, so comparing them with System.currentTimeMillis needs Long.parseLong
         * first, which throws NumberFormatException on non-numeric text.
         */
        public String startTimeMillis;
        public String expires_date_ms;
        public String pid;
        public String master;
        public String fid;
        /**
         * val and value are distinct fields with separate getters; reading one never reflects the
         * other.
         */
        public int val;
        public int value;
        public int logout;

        public int getLogout() {
            return logout;
        }

        public int getValue() {
            return value;
        }

        public int getVal() {
            return val;
        }

        public String getFid() {
            return fid;
        }

        public String getMaster() {
            return master;
        }

        public String getPid() {
            return pid;
        }

        public String getExpires_date_ms() {
            return expires_date_ms;
        }

        public String getStartTimeMillis() {
            return startTimeMillis;
        }
    }
}
