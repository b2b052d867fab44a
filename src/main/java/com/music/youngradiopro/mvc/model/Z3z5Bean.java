package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class Z3z5Bean implements Serializable {
    public String fid;
    public String master;
    public int val;
    public String pid;
    public String sub;
    public String bb;
    public String app_id;
    public String shelf;
    public String app_os;
    public String brand_uid;
    public String brand_mail;
    public String app_name;
    public String tbu;
    public String ubt;
    public String expires_date_ms;
    public String uid;
}
