/*
 * Carries three strings, id, video_type and ytbid, which are all null until set.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class MyDlOperDelItem implements Serializable {
    public String id;
    public String video_type;
    public String ytbid;
}
