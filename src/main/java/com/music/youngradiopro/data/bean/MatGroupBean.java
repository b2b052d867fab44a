/*
 * Names a group and holds its entries as a list of SearchAllBean.SearceAllSearchMovieDetail; both
 * fields have getters.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class MatGroupBean implements Serializable {
    public String name;
    public List<SearchAllBean.SearceAllSearchMovieDetail> data;

    public String getName() {
        return name;
    }

    public List<SearchAllBean.SearceAllSearchMovieDetail> getData() {
        return data;
    }
}
