/*
 * Serializable wrapper around a list of DataBean entries, each with name, cover and id strings.
 * getData returns the list object itself, so changes made through it affect this bean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class AnxzBean implements Serializable {
    public List<AnxzBean.DataBean> data;

    public List<AnxzBean.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String name;
        public String cover;
        public String id;

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }
    }
}
