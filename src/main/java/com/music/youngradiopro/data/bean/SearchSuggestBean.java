/*
 * Holds one GossipBean with gprid and qry strings and a list of ResultsBean entries, each an int
 * mrk and a key string. Every accessor only reads or writes its field, so an unset gossip or
 * results list comes back null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchSuggestBean implements Serializable {

    private GossipBean gossip;

    public GossipBean getGossip() {
        return gossip;
    }

    public void setGossip(GossipBean gossip) {
        this.gossip = gossip;
    }

    public static class GossipBean implements Serializable {
        private String gprid;
        private String qry;
        /**
         * getResults returns this list as stored, so edits to it change this object.
         */
        private List<ResultsBean> results;

        public String getGprid() {
            return gprid;
        }

        public String getQry() {
            return qry;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setGprid(String gprid) {
            this.gprid = gprid;
        }

        public void setQry(String qry) {
            this.qry = qry;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        /**
         * mrk is an int and reads 0 when unset; key stays null until set.
         */
        public static class ResultsBean implements Serializable {
            private int mrk;
            private String key;

            public String getKey() {
                return key;
            }

            public int getMrk() {
                return mrk;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setMrk(int mrk) {
                this.mrk = mrk;
            }
        }
    }
}
