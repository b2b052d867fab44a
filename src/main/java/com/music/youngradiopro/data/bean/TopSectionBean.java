/*
 * Describes one section with a title, an id and a top list of TopItemBean entries, each holding
 * cover, id and v_type strings. Values are read through getters and written by direct assignment,
 * and getTop returns the stored list, which may be null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class TopSectionBean implements Serializable {
    public String title;
    public String id;
    public List<TopSectionBean.TopItemBean> top;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public List<TopSectionBean.TopItemBean> getTop() {
        return top;
    }

    /**
     * Each entry holds three strings behind getters, with no setters.
     */
    public static class TopItemBean implements Serializable {
        public String cover;
        public String id;
        public String v_type;

        public String getV_type() {
            return v_type;
        }

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }
    }
}
