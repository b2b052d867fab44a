/*
 * Carries an int status and data, a list of PlaylistCoverBean; the nested DataBean with cover and
 * name is not the type of that list.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CoverListBean implements Serializable {
    public int status;
    public List<PlaylistCoverBean> data;

    public static class DataBean implements Serializable {
        public String cover;
        public String name;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
