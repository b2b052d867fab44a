/*
 * Serializable wrapper whose data.list field holds CwlwBean entries.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class Xb1eBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<CwlwBean> list;
    }
}
