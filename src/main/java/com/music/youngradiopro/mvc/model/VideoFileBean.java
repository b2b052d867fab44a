/*
 * Downloaded video file record with identifiers, title, artist, definition, path, size, date,
 * type, and favourite and selection flags.
 */
package com.music.youngradiopro.mvc.model;

public class VideoFileBean {
    public String uid;
    public String title;
    public String artist;
    public String definition;
    public String path;
    public long id;
    public String size;
    public int id_auto_increment;
    public String date;
    public String ytbid;
    public String video_type;
    public boolean isFavoutite;
    public boolean isSelect;

    /**
     * Explicit no-argument constructor; every field keeps its Java default of null, 0 or false.
     */
    public VideoFileBean() {
    }

}
