/*
 * Song list row that combines identifiers, file details (path, size, date, type), favourite and
 * selection flags, and optional linked sheet, info and download records.
 */
package com.music.youngradiopro.mvc.model;

import com.music.youngradiopro.data.bean.DownloadVideoBean;

public class SongItemBean {
    public String id;
    public String uid;
    public int id_auto_increment;
    public String definition;
    public String yid;
    public String artist_name;
    public String song_name;
    public String path;
    public String date;
    public String video_type;
    public String size;
    public boolean isFavoutite;
    public String ytbid;
    public String artist;
    public String title;
    public SongSheetBean songSheetBean;
    /**
     * Resolves to the SongInfoBean of this package, not the data.bean one, because only
     * DownloadVideoBean is imported.
     */
    public SongInfoBean songInfoBean;
    public DownloadVideoBean downVideoBean;
    public String topTrackId;
    public boolean isSelect;
}
