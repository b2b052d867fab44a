package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class ReportInfoBean implements Serializable {
    public int source;
    public String pagetype;
    public String cardtype;
    public String name;
}
