package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class SuggestionBean implements Serializable {
    public String gossip;

    public String getGossip() {
        return gossip;
    }

    public static class GossipBean implements Serializable {

        public static class ResultsBean implements Serializable {
            public String key;

            public void setKey(String key) {
                this.key = key;
            }
        }
    }
}
