/*
 * Groups type, name, desc and logo strings with a list of AefvBean, a single AefvBean and a list
 * of CwlwBean.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class KbifBean implements Serializable {
    public String type;
    public List<AefvBean> cadata;
    public AefvBean cldata;
    public List<CwlwBean> list;
    public String name;
    public String desc;
    public String logo;
}
