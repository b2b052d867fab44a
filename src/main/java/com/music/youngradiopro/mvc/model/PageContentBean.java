/*
 * Holds the same twelve String fields as OssqBean minus api_value, module_key and playlist_key;
 * play_cnts and create_time stay unparsed Strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PageContentBean implements Serializable {
    public String cover;
    public String create_time;
    public String creator_id;
    public String desc;
    public String id;
    public String name;
    public String play_cnts;
    public String status;
    public String tag;
    public String tag_id;
    public String type;
    public String newsongflag;
}
