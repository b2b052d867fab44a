/*
 * Wraps MydlItem download records under data.dl_list; both levels start out null.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class MydlResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<MydlItem> dl_list;
    }
}
