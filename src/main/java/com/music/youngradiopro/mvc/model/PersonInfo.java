/*
 * Extends UserInfo with more public string and boolean fields, among them sync and
 * save-to-database success flags. isSuccess_SaveToDb_Mydl is not declared here but is inherited
 * from UserInfo. With no methods, every field starts at null or false until set.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class PersonInfo extends UserInfo implements Serializable {
    public String app_id;
    public String sub;
    public String uid;
    public boolean bb;
    public String shelf;
    public String app_os;
    public String brand_uid;
    public String brand_mail;
    public String app_name;
    public boolean tbu;
    public boolean ubt;
    public String pn;
    public boolean isSuccess_Sync_Radiolist;
    public boolean isSuccess_SaveToDb_CreateAndOnlineFavorit;
    public boolean isSuccess_SaveToDb_RecentlyPlayed;
    public String fav_plid;
    public boolean isSuccess_SaveToDb_FavoritSC;
    public boolean isSuccess_Sync_RecentlyPlayed;
    public boolean isSuccess_Sync_Mydl;
    public boolean isSuccess_Sync_CollectPlaylist;
    public String msync;
}
