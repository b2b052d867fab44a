/*
 * Serializable set of nine string fields, including headline1, headline2, description1, link2,
 * link3, bundleid, name and title1; AdBrandBean extends it.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class BrandBean implements Serializable {
    public String headline2;
    public String year1;
    public String headline1;
    public String description1;
    public String link3;
    public String bundleid;
    public String link2;
    public String name;
    public String title1;
}
