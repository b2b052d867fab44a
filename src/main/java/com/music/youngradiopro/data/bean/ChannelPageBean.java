/*
 * Models a channel page: data is a list of RecommendListBean.Data items, conf a list of Data2
 * groups, and dl an AppInfoBean from the dialogs package. Each Data2 carries an id, title and g2,
 * a list of ChannelListBean.Data3 id and title pairs.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelPageBean implements Serializable {
    public ArrayList<RecommendListBean.Data> data;
    public List<ChannelPageBean.Data2> conf;
    public com.music.youngradiopro.ui.dialogs.AppInfoBean dl;

    public ArrayList<RecommendListBean.Data> getData() {
        return data;
    }

    public List<ChannelPageBean.Data2> getConf() {
        return conf;
    }

    public com.music.youngradiopro.ui.dialogs.AppInfoBean getDl() {
        return dl;
    }

    /**
     * Declares nothing; the data list uses RecommendListBean.Data, not this type.
     */
    public static class Data implements Serializable {
    }

    public static class Data2 implements Serializable {
        public ArrayList<ChannelListBean.Data3> g2;
        public String id;
        public String title;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public ArrayList<ChannelListBean.Data3> getG2() {
            return g2;
        }
    }
}
