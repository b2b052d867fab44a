/*
 * Holds a list of HkraBean.DataBean word entries; the DataBean nested here is empty.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HotWordsBean implements Serializable {
    public List<HkraBean.DataBean> data;

    public static class DataBean implements Serializable {
    }
}
