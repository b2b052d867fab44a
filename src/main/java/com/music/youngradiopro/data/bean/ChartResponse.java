/*
 * Reaches a RadioBean list through data, top_data and info; each level can be null, so a reader
 * checks all three.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChartResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public TopDataBean top_data;

        public static class TopDataBean implements Serializable {
            public List<RadioBean> info;
        }
    }
}
