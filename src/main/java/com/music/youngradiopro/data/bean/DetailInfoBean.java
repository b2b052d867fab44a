/*
 * Pairs a DataBean of title, rate, description, country and tags strings with data_3, a list of
 * ModuleBean.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class DetailInfoBean implements Serializable {
    public List<ModuleBean> data_3;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String title;
        public String rate;
        public String description;
        public String country;
        public String tags;
    }
}
