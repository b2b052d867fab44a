/*
 * Groups a title string with one ContentDetailBean and three GridSectionBean slots, each null
 * until assigned.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GridModuleBean implements Serializable {
    public String gTitle;
    public ContentDetailBean info1;
    public GridSectionBean info2;
    public GridSectionBean info3;
    public GridSectionBean info4;
}
