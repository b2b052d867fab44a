/*
 * Serializable holder of one SongBean list, returned as is by getList.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class AdBean implements Serializable {
    public List<SongBean> list;

    public List<SongBean> getList() {
        return list;
    }
}
