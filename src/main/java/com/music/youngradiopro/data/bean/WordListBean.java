/*
 * Holds status, msg and a list of entries, each pairing a word with a language string.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class WordListBean implements Serializable {

    public String msg;
    public int status;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String word;
        public String language;
    }
}
