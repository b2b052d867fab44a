/*
 * Declares only a nested TrendingSearchBean with key_word, yid and title strings, and only
 * key_word has a getter.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class TrendingSearchListBean implements Serializable {

    public static class TrendingSearchBean implements Serializable {
        public String key_word;
        public String yid;
        public String title;

        public String getKey_word() {
            return key_word;
        }
    }
}
