/*
 * Flat record of string fields for a channel, plus one BrandAdBean in cldata and a list of AdBean
 * in cadata; it declares no methods.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelBean implements Serializable {
    public String name;
    public String cover;
    public String url;
    public String glink;
    public String wbtn1;
    public BrandAdBean cldata;
    public String type;
    public List<AdBean> cadata;
}
