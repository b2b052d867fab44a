/*
 * A download page section whose viewType starts at -1, matching none of the three TYPE values,
 * until it is set.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class DownloadPageBean {

    public static int TYPE_NODATA = 101;
    public static int TYPE_DOWNFILE = 102;
    public static int TYPE_RECOM = 103;
    public int viewType = -1;
    public List<DownloadPageItemBean> downPageItemList;
    public String name;
}
