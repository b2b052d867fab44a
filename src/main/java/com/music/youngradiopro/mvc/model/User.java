/*
 * Serializable user holding a uid, fav_plid and boolean sync and save-to-database success flags
 * that start false. It shares these names with PersonInfo and UserInfo without extending either.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class User implements Serializable {
    public String uid;
    public boolean isSuccess_Sync_RecentlyPlayed;
    public boolean isSuccess_Sync_CollectPlaylist;
    public boolean isSuccess_Sync_Mydl;
    public String fav_plid;
    public boolean isSuccess_SaveToDb_FavoritSC;
    public boolean isSuccess_SaveToDb_CreateAndOnlineFavorit;
    public boolean isSuccess_SaveToDb_Mydl;
    public boolean isSuccess_SaveToDb_RecentlyPlayed;
    public boolean isSuccess_Sync_Radiolist;
}
