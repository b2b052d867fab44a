/*
 * Holds a list whose elements are RecommendListBean.Data. The empty nested Data class declared
 * here is a different type and is not that list's element type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class PagedListBean implements Serializable {
    public List<RecommendListBean.Data> data;

    public List<RecommendListBean.Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
    }
}
