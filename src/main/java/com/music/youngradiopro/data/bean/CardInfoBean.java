/*
 * CardBean subtype adding logo, desc and type strings, an ItemGroupBean list cadata and a cldata
 * string.
 */
package com.music.youngradiopro.data.bean;

import java.util.List;

public class CardInfoBean extends CardBean {
    public String logo;
    public String desc;
    public String type;
    public List<ItemGroupBean> cadata;
    public String cldata;
}
