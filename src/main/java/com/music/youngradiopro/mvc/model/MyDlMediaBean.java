/*
 * Holds a media entry's title, type, ytbid, date and size, all Strings.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class MyDlMediaBean implements Serializable {
    public String title;
    public String video_type;
    public String ytbid;
    public String date;
    public String size;
}
