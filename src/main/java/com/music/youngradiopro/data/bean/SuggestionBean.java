/*
 * Wraps its own GossipBean, not SuggestBean.GossipBean, whose results list holds
 * SuggestBean.GossipBean.ResultsBean items. Reaching a key means walking gossip, then results,
 * then each item, and any of these may be null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class SuggestionBean implements Serializable {
    public GossipBean gossip;

    public GossipBean getGossip() {
        return gossip;
    }

    public static class GossipBean implements Serializable {
        public List<SuggestBean.GossipBean.ResultsBean> results;

        public List<SuggestBean.GossipBean.ResultsBean> getResults() {
            return results;
        }
    }
}
