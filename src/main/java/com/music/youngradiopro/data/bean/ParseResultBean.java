/*
 * Holds a parse result in DataBean: an int type, the strings continue_link, d1, reg, mp4 and info,
 * and a String-to-String header map that is null until assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class ParseResultBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int type;
        public String continue_link;
        public HashMap<String, String> header;
        public String d1;
        public String reg;
        public String mp4;
        public String info;
    }
}
