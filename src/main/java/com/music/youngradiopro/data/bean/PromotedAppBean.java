/*
 * Flat record of public string fields, all null until assigned, with no methods, checks or links
 * between fields.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PromotedAppBean implements Serializable {

    public String logo;
    public String name;
    public String bundleid;

    public String appleid;
    public String d1;

    public String t1;
    public String h1;
    public String h2;
    public String c1;
    public String l1;
    public String l2;
    public String l3;
    public String y1;
}
