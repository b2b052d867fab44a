package com.music.youngradiopro.mvc.model;

public class UserInfoBean {
    public String isBoundBrand;

    public String app_id;
    public String pid;
    public String fid;
    public String pn;
    public String expires_date_ms;
    public String user_name;
    public String user_birth;
    public String user_gender;
    public String user_face;
    public String master;
    public String email;
    public String phone;
    public String brand_mail;
    public String brand_uid;
    public String logtype;
    public String msync;
    public String app_os;
    public String app_name;
    public int val;
    public String fav_plid;
    public String uid;
    public int user_issync2;
    public String shelf;
    public String sub;
    public boolean bb;
    public boolean isSuccess_Sync_Mydl;
    public boolean isSuccess_Sync_Radiolist;
    public boolean isSuccess_Sync_RecentlyPlayed;

    public boolean ubt;
    public boolean tbu;

    public boolean isSuccess_Sync_CollectPlaylist;

    public boolean isSuccess_SaveToDb_Mydl;
    public boolean isSuccess_SaveToDb_RecentlyPlayed;
    public boolean isSuccess_SaveToDb_CreateAndOnlineFavorit;
    public boolean isSuccess_SaveToDb_FavoritSC;
}
