/*
 * Extends KbifBean with six public string fields, each null until assigned, and declares no
 * methods.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;
import java.io.Serializable;

public class GridSectionBean extends KbifBean implements Serializable {
    public String order;
    public String l;
    public String n;
    public String t;
    public String ibtn2;
    public String tabN;
}
