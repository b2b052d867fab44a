/*
 * Plain serializable holder for one category section: string fields, flat lists of GuideItemBean
 * in list and llist, a two-level rlist of GuideItemBean rows, and BrandAdBean data in cadata,
 * cldata and clca.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class CategorySectionBean implements Serializable {
    public String name;
    public String l;
    public List<GuideItemBean> list;
    public String ibtn2;


    public String logo;
    public String t;
    public String desc;

    public String type;
    public String order;
    public String tabN;//tabs
    public List<List<GuideItemBean>> rlist;

    public List<BrandAdBean> cadata;

    public BrandAdBean cldata;

    public List<GuideItemBean> llist;
    public String glink;

    public String n;

    public BrandAdBean clca;
}
