/*
 * Only the innermost ResultsBean holds data, a single key string with a getter and a setter, and
 * SuggestionBean uses it as the element type of its results list.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SuggestBean implements Serializable {

    public static class GossipBean implements Serializable {

        public static class ResultsBean implements Serializable {
            public String key;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
