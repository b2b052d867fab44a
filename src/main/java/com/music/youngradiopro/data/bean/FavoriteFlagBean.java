/*
 * Carries an int status and a list of DataBean entries, each holding one int fav_flag. getData
 * returns the list itself, so changes made through it change this object.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class FavoriteFlagBean implements Serializable {
    public int status;
    public List<FavoriteFlagBean.DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<FavoriteFlagBean.DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int fav_flag;

        public int getFav_flag() {
            return fav_flag;
        }
    }
}
