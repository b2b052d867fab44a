/*
 * Serializable holder of string fields such as text2, icon1, link1, app_name, tab_id and partid,
 * plus an int guide_type.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class AppGuideBean implements Serializable {
    public String text2;
    public String icon1;
    public String link1;
    public String app_name;
    public String cId;
    public String type;
    public String tab_id;
    public String repaly_name;
    public String partid;
    public int guide_type;
}
