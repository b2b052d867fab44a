/*
 * Wraps a DataBean with pid, code and len strings plus begin and end as long values, which read as
 * 0 unless set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PurchaseCodeResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String pid;
        public String code;
        public String len;
        public long begin;
        public long end;
    }
}
