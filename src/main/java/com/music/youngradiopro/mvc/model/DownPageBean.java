/*
 * Groups download-page rows under a name; three int view-type constants sit beside the viewType
 * field and the DownPageItemBean list.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class DownPageBean implements Serializable {
    public static final int TYPE_RECOM = 1;
    public static final int TYPE_NODATA = 2;
    public static final int TYPE_DOWNFILE = 3;
    public int viewType;
    public String name;
    public List<DownPageItemBean> downPageItemList;
}
