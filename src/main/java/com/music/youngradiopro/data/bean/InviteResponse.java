/*
 * Wraps a DataBean of two int counts, cnts and cur_cnts, each reading 0 when unassigned; nothing
 * here keeps cur_cnts within cnts.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class InviteResponse implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int cnts;
        public int cur_cnts;

        public int getCnts() {
            return cnts;
        }

        public int getCur_cnts() {
            return cur_cnts;
        }
    }
}
