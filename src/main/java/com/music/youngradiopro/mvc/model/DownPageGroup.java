/*
 * Like DownPageBean but viewType is a String, and the TYPE_ fields are non-final static Strings
 * that stay null unless assigned.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;
import java.util.List;

public class DownPageGroup implements Serializable {
    public static String TYPE_NODATA;
    public static String TYPE_RECOM;
    public static String TYPE_DOWNFILE;
    public String name;
    public List<DownPageItem> downPageItemList;
    public String viewType;
}
